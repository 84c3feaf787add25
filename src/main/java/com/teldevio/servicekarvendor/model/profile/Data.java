/*
 * Holds one service center's profile as plain Strings that Gson fills from, or writes to, a JSON
 * object, binding each field to the snake_case key in its @SerializedName. Every field has a
 * getter and setter, and every field except brand also has a with method. A with method sets the
 * field and returns this same object, so calls can be chained. Nothing is parsed, checked or
 * defaulted, so each value reaches callers exactly as the JSON carried it.
 */
package com.teldevio.servicekarvendor.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets the whole record go through Java object serialization. The class declares no
 * serialVersionUID, so the runtime derives one from the class's shape. Adding, removing or
 * retyping a field therefore changes that identifier.
 */
public class Data implements Serializable {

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

    /**
     * open_on is an unparsed String; any list or encoding of days inside it is left for callers to
     * read.
     */
    @SerializedName("open_on")
    @Expose
    private String open_on;

    /**
     * multiple_service and pick_drop are Strings, not booleans, so callers compare text. A JSON
     * true arrives here as the text "true".
     */
    @SerializedName("multiple_service")
    @Expose
    private String multiple_service;

    @SerializedName("pick_drop")
    @Expose
    private String pick_drop;

    /**
     * open_time and close_time carry no enforced format. Comparing or ordering them depends on
     * whatever text the server sends.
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
     * max_booking_slot is a String even where it holds a count. A caller that needs a number must
     * parse it, and a blank or non-numeric value fails there rather than during Gson mapping.
     */
    @SerializedName("max_booking_slot")
    @Expose
    private String max_booking_slot;

    @SerializedName("vehicle_type")
    @Expose
    private String vehicle_type;

    @SerializedName("service_vehicle")
    @Expose
    private String service_vehicle;

    @SerializedName("add_on")
    @Expose
    private String add_on;

    /**
     * last_update is kept as raw text; no date parsing happens in this class.
     */
    @SerializedName("last_update")
    @Expose
    private String last_update;

    @SerializedName("brand")
    @Expose
    private String brand;

    public String getService_center_name() {
        return service_center_name;
    }

    /**
     * Setters accept null and store it as is. A later getter then returns null, and Gson omits
     * null fields when writing unless serializeNulls is set.
     */
    public void setService_center_name(String service_center_name) {
        this.service_center_name = service_center_name;
    }

    /**
     * The object is changed in place and the same instance is returned, not a copy. For example,
     * new Data().withAddress("a").withOpen_on("b") leaves both values on one object.
     */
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

    /**
     * brand is the one field that has only a getter and a setter, so a chain of with calls cannot
     * set it.
     */
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
