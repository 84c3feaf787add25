/*
 * Order list reply: MetaResult's status plus a data array of OrderResult. AttachFragment treats
 * null data and empty data alike and shows its empty view.
 */
package com.teldevio.servicekarvendor.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.servicekarvendor.apis.MetaResult;

import java.util.List;

public class DashboardResponse extends MetaResult {
    @SerializedName("data")
    @Expose
    private List<OrderResult> data;

    public List<OrderResult> getData() {
        return data;
    }
}
