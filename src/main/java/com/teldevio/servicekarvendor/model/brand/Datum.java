/*
 * Gson maps the JSON keys id and brand_name to its two fields. There are no setters, so an entry
 * does not change once parsed.
 */
package com.teldevio.servicekarvendor.model.brand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One vehicle brand. */
public class Datum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("brand_name")
    @Expose
    private String brandName;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }
}
