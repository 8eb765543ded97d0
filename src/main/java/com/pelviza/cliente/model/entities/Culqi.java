/*
 * Bundles an amount, a currency code, a description, an email, installments, a source id, a
 * capture flag and a nested AntiFraud object, and Gson turns them into JSON under snake_case keys.
 * The AntiFraud is written as an inner JSON object under "antifraud_details", using its own keys.
 * The class has nothing beyond its accessors.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Culqi {

    public Culqi() {
    }

    /**
     * The parameter order is amount, antifraud details, capture, currency, description, email,
     * installments, source id. The last five parameters are all Strings, so two of them can be
     * swapped without a compile error.
     */
    public Culqi(Float amount, AntiFraud antifraudDetails, boolean capture, String currencyCode, String descripcion, String email, String installments, String sourceId) {
        this.amount = amount;
        this.antifraudDetails = antifraudDetails;
        this.capture = capture;
        this.currencyCode = currencyCode;
        this.descripcion = descripcion;
        this.email = email;
        this.installments = installments;
        this.sourceId = sourceId;
    }

    @Expose
    @SerializedName("amount")
    private Float amount;
    @Expose
    @SerializedName("antifraud_details")
    private AntiFraud antifraudDetails;
    /**
     * capture is a primitive boolean, so it defaults to false and is always written. The boxed
     * Float amount, when null, is left out under Gson's default null handling.
     */
    @Expose
    @SerializedName("capture")
    private boolean capture;
    @Expose
    @SerializedName("currency_code")
    private String currencyCode;
    @Expose
    @SerializedName("descripcion")
    private String descripcion;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * installments is a String, not a number, so its JSON value is written in quotes.
     */
    @Expose
    @SerializedName("installments")
    private String installments;
    @Expose
    @SerializedName("source_id")
    private String sourceId;

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public AntiFraud getAntifraudDetails() {
        return antifraudDetails;
    }

    public void setAntifraudDetails(AntiFraud antifraudDetails) {
        this.antifraudDetails = antifraudDetails;
    }

    public boolean isCapture() {
        return capture;
    }

    public void setCapture(boolean capture) {
        this.capture = capture;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
