/*
 * Profile fetch reply: MetaResult's status and message, plus one Data object under the JSON key
 * data, which stays null if the key is absent.
 */
package com.teldevio.servicekarvendor.model.get_profileResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.servicekarvendor.apis.MetaResult;

public class GetProfileResponse extends MetaResult {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
