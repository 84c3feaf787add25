package com.teldevio.servicekarvendor.apis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Plain status/message answer of the API. */
public class MetaResult {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
