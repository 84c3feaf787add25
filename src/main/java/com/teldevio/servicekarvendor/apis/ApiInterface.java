/*
 * Declares the app's Retrofit service: each method maps one HTTP call to a path relative to the
 * base URL given when Retrofit builds it, and returns an RxJava Observable that emits the parsed
 * response. Requests are only sent once the Observable is subscribed to, and an RxJava call
 * adapter must be registered for these return types to be accepted. Three body encodings are used:
 * form fields, multipart parts built from RequestBody objects, and a raw JSON body. Several
 * endpoints are reached by more than one method, notably partner/update.
 */
package com.teldevio.servicekarvendor.apis;

import com.google.gson.JsonObject;
import com.teldevio.servicekarvendor.model.brand.BrandResponse;
import com.teldevio.servicekarvendor.model.changepassword.ChangePasswordResponse;
import com.teldevio.servicekarvendor.model.dashboard.DashboardResponse;
import com.teldevio.servicekarvendor.model.get_profileResponse.GetProfileResponse;
import com.teldevio.servicekarvendor.model.login.LoginResponse;
import com.teldevio.servicekarvendor.model.notificationresponse.NotificationResponse;
import com.teldevio.servicekarvendor.model.orderinvoiceResponse.OrderInvoiceResponse;
import com.teldevio.servicekarvendor.model.profile.ProfileResponse;
import com.teldevio.servicekarvendor.model.signup.SignupResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {


    /**
     * Takes no parameters, and the reply is kept as a raw JsonObject, so callers read its fields
     * by name rather than through a model class.
     */
    @GET("partner/logout")
    Observable<JsonObject> logoutUser();

    /**
     * FormUrlEncoded is required for the Field parameters; email, password and device token go out
     * as one url-encoded body.
     */
    @FormUrlEncoded
    @POST("partner/login")
    Observable<LoginResponse> login(@Field("email") String email,@Field("password") String password,@Field("device_token") String token);

    /**
     * Sends the four registration fields form-encoded; every field the update endpoint needs later
     * is left out here.
     */
    @FormUrlEncoded
    @POST("partner/registration")
    Observable<SignupResponse> registeration(@Field("service_center_name") String service_center_name,@Field("first_contact_email") String first_contact_email,
    @Field("first_contact_mobile") String first_contact_mobile, @Field("password") String password);

    /**
     * Form-encoded form of partner/update, carrying hours, services, vehicle and brand fields that
     * the multipart overloads below do not send.
     */
    @FormUrlEncoded
    @POST("partner/update")
    Observable<ProfileResponse> updateNregister(@Field("service_center_name") String service_center_name,
                                                @Field("second_contact_name") String second_contact_name, @Field("second_contact_email") String second_contact_email,
                                                @Field("second_contact_mobile") String second_contact_mobile, @Field("address") String address,
                                                @Field("current_latitude") String current_latitude, @Field("current_longitude") String current_longitude,
                                                @Field("open_on") String open_on, @Field("multiple_service") String multiple_service,
                                                @Field("pick_drop") String pick_drop, @Field("open_time") String open_time,
                                                @Field("close_time") String close_time, @Field("pan_no") String pan_no, @Field("gst_no") String gst_no,
                                                @Field("max_booking_slot") String max_booking_slot, @Field("vehicle_type") String vehicle_type,
                                                @Field("service_vehicle") String service_vehicle, @Field("brand") String brand);

    @GET("partner/get_profile")
    Observable<GetProfileResponse> callApiGetProfile();


    /**
     * Multipart form of partner/update without a file; each RequestBody becomes a part named by
     * its annotation, so callers must wrap every string value in a RequestBody first.
     */
    @Multipart
    @POST("partner/update")
    Observable<ProfileResponse> updateGaradgeprofile(@Part("service_center_name") RequestBody service_center_name,
                                                         @Part("second_contact_name") RequestBody second_contact_name,
                                                         @Part("second_contact_email") RequestBody second_contact_email,
                                                         @Part("second_contact_mobile") RequestBody second_contact_mobile,
                                                         @Part("address") RequestBody address,
                                                         @Part("pan_no") RequestBody pan_no,
                                                         @Part("gst_no") RequestBody gst_no,
                                                    @Part("max_booking_slot") RequestBody max_booking_slot,
                                                         @Part("open_on") RequestBody open_on,
                                                         @Part("current_latitude") RequestBody current_latitude,
                                                         @Part("current_longitude") RequestBody current_longitude);

    /**
     * Same parts as the overload above plus a leading file part; that Part has no name in its
     * annotation because a MultipartBody.Part carries its own name and filename, and Retrofit
     * rejects a name there.
     */
    @Multipart
    @POST("partner/update")
    Observable<ProfileResponse> updateGaradgeprofile(@Part MultipartBody.Part file,@Part("service_center_name") RequestBody service_center_name,
                                                         @Part("second_contact_name") RequestBody second_contact_name,
                                                         @Part("second_contact_email") RequestBody second_contact_email,
                                                         @Part("second_contact_mobile") RequestBody second_contact_mobile,
                                                         @Part("address") RequestBody address,
                                                         @Part("pan_no") RequestBody pan_no,
                                                         @Part("gst_no") RequestBody gst_no,
                                                    @Part("max_booking_slot") RequestBody max_booking_slot,
                                                         @Part("open_on") RequestBody open_on,
                                                         @Part("current_latitude") RequestBody current_latitude,
                                                         @Part("current_longitude") RequestBody current_longitude);

    @GET("partner/partner_notification")
    Observable<NotificationResponse> callApiNotiList();

    /**
     * The JsonObject is written out by the registered converter as the request body, so the caller
     * chooses the JSON keys.
     */
    @POST("partner/changePassword")
    Observable<ChangePasswordResponse> callApiChangePass(@Body JsonObject jsonObject);

    /**
     * Shares ChangePasswordResponse with the change-password call, so both replies are parsed into
     * the same shape.
     */
    @POST("partner/forgetPassword")
    Observable<ChangePasswordResponse> callApiForgotass(@Body JsonObject jsonObject);


    @GET("vehicle/vendorBrand")
    Observable<BrandResponse> callGetBrandList();

    /**
     * Both values travel as multipart parts, so callers wrap the status and partner id in
     * RequestBody objects.
     */
    @Multipart
    @POST("order/partner_orders")
    Observable<DashboardResponse> getPartnerOrder(@Part("order_status") RequestBody order_status, @Part("partner_id") RequestBody partner_id);

    /**
     * The date goes as plain part text, so its format is whatever the caller puts in the
     * RequestBody.
     */
    @Multipart
    @POST("order/datebase_orders")
    Observable<DashboardResponse> getPartnerDashboardOrder(@Part("date") RequestBody date, @Part("partner_id") RequestBody partner_id);

    /**
     * MetaResult is not imported, so it resolves from this package; the status part travels with
     * partner_id and the order id in one multipart request.
     */
    @Multipart
    @POST("partner/order_accept")
    Observable<MetaResult> partnerOrderAcceptCancel(@Part("partner_id") RequestBody partner_id, @Part("status") RequestBody status,
                                                   @Part("id") RequestBody id);

    /**
     * All four holiday values are multipart parts and the reply is read as MetaResult, like the
     * order accept call.
     */
    @Multipart
    @POST("partner/holiday")
    Observable<MetaResult> postHoliday(@Part("partner_id") RequestBody partner_id, @Part("date") RequestBody date,
                                                   @Part("title") RequestBody title, @Part("message") RequestBody message);

    /**
     * Uploads one file part with the order id; the invoice call below has the same shape and
     * differs only in path.
     */
    @Multipart
    @POST("order/work_image")
    Observable<OrderInvoiceResponse> updateWorkImg(@Part MultipartBody.Part file, @Part("id") RequestBody id);

    @Multipart
    @POST("order/invoice")
    Observable<OrderInvoiceResponse> updateInvoice(@Part MultipartBody.Part file, @Part("id") RequestBody id);
}
