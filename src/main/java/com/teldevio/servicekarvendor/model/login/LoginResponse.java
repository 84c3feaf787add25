/*
 * Login reply: MetaResult's status and message, plus data, a JSON array that Gson parses into a
 * list of LoginResult.
 */
package com.teldevio.servicekarvendor.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldevio.servicekarvendor.apis.MetaResult;

import java.util.List;

public class LoginResponse extends MetaResult {
    @SerializedName("data")
    @Expose
    private List<LoginResult> data;

    public List<LoginResult> getData() {
        return data;
    }
}
