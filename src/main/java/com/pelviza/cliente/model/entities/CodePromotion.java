/*
 * Holds a message, a code message, a discount and an id, which Gson reads from JSON. The class
 * implements Serializable, and Java serialization needs every field type to be serializable too;
 * String, Double and Integer all are.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodePromotion implements Serializable {

    public CodePromotion() {
    }

    public CodePromotion(String message, String codeMessage, Double discount,  Integer id) {
        this.message = message;
        this.codeMessage = codeMessage;
        this.discount = discount;
        this.id = id;
    }

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("code_message")
    private String codeMessage;

    /**
     * discount is a boxed Double, so getDiscount returns null when the JSON has no "discount" key,
     * and unboxing that null throws.
     */
    @Expose
    @SerializedName("discount")
    private Double discount;

    @Expose
    @SerializedName("id")
    private Integer id;

    public String getCodeMessage() {
        return codeMessage;
    }

    public Double getDiscount() {
        return discount;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setCodeMessage(String codeMessage) {
        this.codeMessage = codeMessage;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
