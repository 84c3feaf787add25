/*
 * Gson fills the twelve JSON-named fields of one order, and the plain getters return them as
 * parsed. The two attachment checks combine a device-side flag with the matching server field.
 * Both flags are transient, which Gson and Java serialization both skip, so every freshly parsed
 * order starts with them false.
 */
package com.teldevio.servicekarvendor.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One service order. status is a {@link DashBoardStatus} code; date is "yyyy-MM-dd HH:mm:ss".
 * The two flags tell that a job card or an invoice is attached: set on the device after an upload,
 * or known from the server's work_image and invoice.
 */
public class OrderResult {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("center_name")
    @Expose
    private String centerName;
    @SerializedName("vehicle_model")
    @Expose
    private String vehicle_model;
    @SerializedName("no_plate")
    @Expose
    private String noPlate;
    @SerializedName("kms")
    @Expose
    private String kms;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("customer_name")
    @Expose
    private String customer_name;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("pick_drop")
    @Expose
    private String pickDrop;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("work_image")
    @Expose
    private String workImage;
    @SerializedName("invoice")
    @Expose
    private String invoice;

    /**
     * Set after an upload from this device. Because it is never parsed, a reload that builds new
     * objects drops it, and then only work_image decides.
     */
    private transient boolean jobCardAttached;
    private transient boolean invoiceAttached;

    public String getId() {
        return id;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public String getNoPlate() {
        return noPlate;
    }

    public String getKms() {
        return kms;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getNumber() {
        return number;
    }

    public String getPickDrop() {
        return pickDrop;
    }

    public String getDate() {
        return date;
    }

    public boolean isJobCardAttached() {
        // True if either source says so. Example: work_image "" with no upload gives false. After
        // setJobCardAttached(true) it gives true while work_image is still "". A non-empty
        // work_image gives true even after setJobCardAttached(false).
        return jobCardAttached || (workImage != null && !workImage.isEmpty());
    }

    public void setJobCardAttached(boolean jobCardAttached) {
        this.jobCardAttached = jobCardAttached;
    }

    public boolean isInvoiceAttached() {
        // Same rule as isJobCardAttached, with invoice in place of work_image: a null or empty
        // invoice counts as attached only if the flag is set.
        return invoiceAttached || (invoice != null && !invoice.isEmpty());
    }

    public void setInvoiceAttached(boolean invoiceAttached) {
        this.invoiceAttached = invoiceAttached;
    }
}
