/*
 * Gson fills the partner's id, service center name, first contact details and access token from
 * the login reply; the getters only read them.
 */
package com.teldevio.servicekarvendor.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The logged-in partner; stored with Java serialization, so its fields are its stored form. */
public class LoginResult implements Serializable {

    /**
     * Fixed so that edits to the class do not change the computed version id, which would make
     * reading an earlier stored copy fail with InvalidClassException. Removing fields or changing
     * a field's type incompatibly can still break reading.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("service_center_name")
    @Expose
    private String serviceCenterName;
    @SerializedName("first_contact_name")
    @Expose
    private String firstContactName;
    @SerializedName("first_contact_email")
    @Expose
    private String firstContactEmail;
    @SerializedName("first_contact_mobile")
    @Expose
    private String firstContactMobile;
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * A no-argument constructor that Gson can use to create the object before setting its fields.
     */
    public LoginResult() {
    }

    public String getId() {
        return id;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public String getFirstContactName() {
        return firstContactName;
    }

    public String getFirstContactEmail() {
        return firstContactEmail;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
