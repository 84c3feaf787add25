/*
 * Notification list reply: MetaResult's status and message, plus data, a JSON array that Gson
 * turns into notification Datum objects.
 */
package com.teldevio.servicekarvendor.model.notificationresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.servicekarvendor.apis.MetaResult;

import java.util.List;

public class NotificationResponse extends MetaResult {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
