/*
 * Holds a ruc value, a business name and an address as a Sugar ORM record, and Gson maps each
 * field to JSON. InvoiceRepository reads the first stored row as a local copy and saves changes to
 * it after a successful update.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Invoice extends SugarRecord {
    /**
     * The field is named RUC in capitals, but its JSON key is the lowercase "ruc".
     */
    @Expose
    @SerializedName("ruc")
    private String RUC;
    @Expose
    @SerializedName("business_name")
    private String businessName;
    @Expose
    @SerializedName("address")
    private String address;

    public Invoice() {}

    public Invoice(String RUC, String businessName, String address) {
        this.RUC = RUC;
        this.businessName = businessName;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getRUC() {
        return RUC;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setRUC(String RUC) {
        this.RUC = RUC;
    }
}
