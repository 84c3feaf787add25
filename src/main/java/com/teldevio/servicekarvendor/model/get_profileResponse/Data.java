/*
 * Holds a profile record decoded from JSON by Gson, where each @SerializedName key maps to one
 * String field. The class implements Serializable so a whole record can also go through Java
 * serialization. Every field has a getter, a setter and a with-method that sets the field and
 * returns this, so values chain as new Data().withId("7").withStatus("1"). Nothing is validated or
 * converted: keys missing from the JSON leave their fields null, and numbers, flags, times and
 * coordinates all stay as text.
 */
package com.teldevio.servicekarvendor.model.get_profileResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing the set
 * of fields changes it, and copies serialized before the change no longer deserialize.
 */
public class Data implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("service_center_name")
    @Expose
    private String service_center_name;
    @SerializedName("first_contact_name")
    @Expose
    private String first_contact_name;
    @SerializedName("first_contact_email")
    @Expose
    private String first_contact_email;
    @SerializedName("first_contact_mobile")
    @Expose
    private String first_contact_mobile;
    @SerializedName("second_contact_name")
    @Expose
    private String second_contact_name;
    @SerializedName("second_contact_email")
    @Expose
    private String second_contact_email;
    @SerializedName("second_contact_mobile")
    @Expose
    private String second_contact_mobile;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * otp and mobile_verify are compared as text by any caller, so "1" and "01" are different
     * values.
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("mobile_verify")
    @Expose
    private String mobile_verify;
    @SerializedName("open_on")
    @Expose
    private String open_on;
    /**
     * Because these fields are String, Gson turns a JSON true or 5 under these keys into "true" or
     * "5" instead of failing.
     */
    @SerializedName("multiple_service")
    @Expose
    private String multiple_service;
    @SerializedName("pick_drop")
    @Expose
    private String pick_drop;
    /**
     * open_time and close_time are raw text; this class does no time parsing, and null means the
     * key was absent or JSON null.
     */
    @SerializedName("open_time")
    @Expose
    private String open_time;
    @SerializedName("close_time")
    @Expose
    private String close_time;
    @SerializedName("pan_no")
    @Expose
    private String pan_no;
    @SerializedName("gst_no")
    @Expose
    private String gst_no;
    /**
     * max_booking_slot is stored as text. Turning it into a number, and handling null or
     * non-numeric text, is left to the caller.
     */
    @SerializedName("max_booking_slot")
    @Expose
    private String max_booking_slot;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicle_type;
    @SerializedName("center_images")
    @Expose
    private String center_images;
    /**
     * DashBoardStatus also uses string codes, but nothing here ties status to those constants or
     * rejects other values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("delete_status")
    @Expose
    private String delete_status;
    @SerializedName("add_on")
    @Expose
    private String add_on;
    @SerializedName("last_login")
    @Expose
    private String last_login;
    /**
     * last_login and last_update are plain text, so comparing or sorting them orders characters,
     * not times.
     */
    @SerializedName("last_update")
    @Expose
    private String last_update;
    /**
     * Latitude and longitude are text. Arithmetic needs Double.parseDouble, which throws on null
     * or malformed values.
     */
    @SerializedName("current_latitude")
    @Expose
    private String current_latitude;
    @SerializedName("current_longitude")
    @Expose
    private String current_longitude;
    @SerializedName("service_vehicle")
    @Expose
    private String service_vehicle;
    /**
     * These tokens are fields like the rest: included in Java serialization, and in Gson output
     * whenever non-null.
     */
    @SerializedName("access_token")
    @Expose
    private String access_token;
    @SerializedName("device_token")
    @Expose
    private String device_token;

    /**
     * Getters return the stored reference as is, or null when the key never arrived; no defaults
     * are substituted.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters overwrite without checks and accept null, which a default Gson then omits when
     * writing the record back out.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * with-methods mutate this same object rather than copying it, then return it for chaining. A
     * Data shared with other code changes for them too.
     */
    public Data withId(String id) {
        this.id = id;
        return this;
    }

    public String getService_center_name() {
        return service_center_name;
    }

    public void setService_center_name(String service_center_name) {
        this.service_center_name = service_center_name;
    }

    public Data withService_center_name(String service_center_name) {
        this.service_center_name = service_center_name;
        return this;
    }

    public String getFirst_contact_name() {
        return first_contact_name;
    }

    public void setFirst_contact_name(String first_contact_name) {
        this.first_contact_name = first_contact_name;
    }

    public Data withFirst_contact_name(String first_contact_name) {
        this.first_contact_name = first_contact_name;
        return this;
    }

    public String getFirst_contact_email() {
        return first_contact_email;
    }

    public void setFirst_contact_email(String first_contact_email) {
        this.first_contact_email = first_contact_email;
    }

    public Data withFirst_contact_email(String first_contact_email) {
        this.first_contact_email = first_contact_email;
        return this;
    }

    public String getFirst_contact_mobile() {
        return first_contact_mobile;
    }

    public void setFirst_contact_mobile(String first_contact_mobile) {
        this.first_contact_mobile = first_contact_mobile;
    }

    public Data withFirst_contact_mobile(String first_contact_mobile) {
        this.first_contact_mobile = first_contact_mobile;
        return this;
    }

    public String getSecond_contact_name() {
        return second_contact_name;
    }

    public void setSecond_contact_name(String second_contact_name) {
        this.second_contact_name = second_contact_name;
    }

    public Data withSecond_contact_name(String second_contact_name) {
        this.second_contact_name = second_contact_name;
        return this;
    }

    public String getSecond_contact_email() {
        return second_contact_email;
    }

    public void setSecond_contact_email(String second_contact_email) {
        this.second_contact_email = second_contact_email;
    }

    public Data withSecond_contact_email(String second_contact_email) {
        this.second_contact_email = second_contact_email;
        return this;
    }

    public String getSecond_contact_mobile() {
        return second_contact_mobile;
    }

    public void setSecond_contact_mobile(String second_contact_mobile) {
        this.second_contact_mobile = second_contact_mobile;
    }

    public Data withSecond_contact_mobile(String second_contact_mobile) {
        this.second_contact_mobile = second_contact_mobile;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Data withAddress(String address) {
        this.address = address;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Data withPassword(String password) {
        this.password = password;
        return this;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public Data withOtp(String otp) {
        this.otp = otp;
        return this;
    }

    public String getMobile_verify() {
        return mobile_verify;
    }

    public void setMobile_verify(String mobile_verify) {
        this.mobile_verify = mobile_verify;
    }

    public Data withMobile_verify(String mobile_verify) {
        this.mobile_verify = mobile_verify;
        return this;
    }

    public String getOpen_on() {
        return open_on;
    }

    public void setOpen_on(String open_on) {
        this.open_on = open_on;
    }

    public Data withOpen_on(String open_on) {
        this.open_on = open_on;
        return this;
    }

    public String getMultiple_service() {
        return multiple_service;
    }

    public void setMultiple_service(String multiple_service) {
        this.multiple_service = multiple_service;
    }

    public Data withMultiple_service(String multiple_service) {
        this.multiple_service = multiple_service;
        return this;
    }

    public String getPick_drop() {
        return pick_drop;
    }

    public void setPick_drop(String pick_drop) {
        this.pick_drop = pick_drop;
    }

    public Data withPick_drop(String pick_drop) {
        this.pick_drop = pick_drop;
        return this;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public Data withOpen_time(String open_time) {
        this.open_time = open_time;
        return this;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public Data withClose_time(String close_time) {
        this.close_time = close_time;
        return this;
    }

    public String getPan_no() {
        return pan_no;
    }

    public void setPan_no(String pan_no) {
        this.pan_no = pan_no;
    }

    public Data withPan_no(String pan_no) {
        this.pan_no = pan_no;
        return this;
    }

    public String getGst_no() {
        return gst_no;
    }

    public void setGst_no(String gst_no) {
        this.gst_no = gst_no;
    }

    public Data withGst_no(String gst_no) {
        this.gst_no = gst_no;
        return this;
    }

    public String getMax_booking_slot() {
        return max_booking_slot;
    }

    public void setMax_booking_slot(String max_booking_slot) {
        this.max_booking_slot = max_booking_slot;
    }

    public Data withMax_booking_slot(String max_booking_slot) {
        this.max_booking_slot = max_booking_slot;
        return this;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public Data withVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
        return this;
    }

    /**
     * center_images is one string, not a list. If the JSON holds an array under this key, Gson
     * throws JsonSyntaxException instead of filling it.
     */
    public String getCenter_images() {
        return center_images;
    }

    public void setCenter_images(String center_images) {
        this.center_images = center_images;
    }

    public Data withCenter_images(String center_images) {
        this.center_images = center_images;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Example chain: new Data().withStatus("6").withDelete_status("0") leaves status "6",
     * delete_status "0" and every other field null.
     */
    public Data withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getDelete_status() {
        return delete_status;
    }

    public void setDelete_status(String delete_status) {
        this.delete_status = delete_status;
    }

    public Data withDelete_status(String delete_status) {
        this.delete_status = delete_status;
        return this;
    }

    public String getAdd_on() {
        return add_on;
    }

    public void setAdd_on(String add_on) {
        this.add_on = add_on;
    }

    public Data withAdd_on(String add_on) {
        this.add_on = add_on;
        return this;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public Data withLast_login(String last_login) {
        this.last_login = last_login;
        return this;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public Data withLast_update(String last_update) {
        this.last_update = last_update;
        return this;
    }

    public String getCurrent_latitude() {
        return current_latitude;
    }

    public void setCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
    }

    public Data withCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
        return this;
    }

    public String getCurrent_longitude() {
        return current_longitude;
    }

    public void setCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
    }

    public Data withCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
        return this;
    }

    public String getService_vehicle() {
        return service_vehicle;
    }

    public void setService_vehicle(String service_vehicle) {
        this.service_vehicle = service_vehicle;
    }

    public Data withService_vehicle(String service_vehicle) {
        this.service_vehicle = service_vehicle;
        return this;
    }

    /**
     * Returns the token text exactly as decoded; an empty string stays empty rather than becoming
     * null.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Data withAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public Data withDevice_token(String device_token) {
        this.device_token = device_token;
        return this;
    }

}
