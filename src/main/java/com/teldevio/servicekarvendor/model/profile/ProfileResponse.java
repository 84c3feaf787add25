/*
 * Profile reply: MetaResult's fields plus one Data object from the JSON key data.
 */
package com.teldevio.servicekarvendor.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.servicekarvendor.apis.MetaResult;

public class ProfileResponse extends MetaResult {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
