/*
 * Reads a deletion result from JSON: a Boolean flag under "deleted" and a text under
 * "merchant_message".
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Delete {

    /**
     * The flag is a boxed Boolean, so getDeleted returns null when the key is absent, and testing
     * that null directly in an if statement throws on unboxing.
     */
    @Expose
    @SerializedName("deleted")
    private Boolean deleted;

    @Expose
    @SerializedName("merchant_message")
    private String merchantMessage;

    public Delete() {
    }


    public Delete(Boolean deleted, String merchantMessage) {
        this.deleted = deleted;
        this.merchantMessage = merchantMessage;
    }


    public Boolean getDeleted() {
        return deleted;
    }

    public String getMerchantMessage() {
        return merchantMessage;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setMerchantMessage(String merchantMessage) {
        this.merchantMessage = merchantMessage;
    }
}
