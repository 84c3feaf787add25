/*
 * Gson sets four fields from the JSON keys id, title, message and send_time. The getters return
 * title, message and send_time as parsed; send_time stays the server's string and is not turned
 * into a date here.
 */
package com.teldevio.servicekarvendor.model.notificationresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One notification of the partner. */
public class Datum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("send_time")
    @Expose
    private String send_time;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSend_time() {
        return send_time;
    }
}
