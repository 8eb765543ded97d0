/*
 * Holds a person's name, phone number, address, city and country code as a plain object, and Gson
 * reads and writes its fields under snake_case JSON keys. It has no logic of its own; a Culqi
 * object nests one under its "antifraud_details" key.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AntiFraud {

    public AntiFraud() {
    }

    /**
     * The arguments come in the order address, city, country code, first name, last name, phone,
     * which is not the field order below. All six are Strings, so a swapped argument still
     * compiles and only shows up as wrong data.
     */
    public AntiFraud(String address, String address_city, String country_code, String first_name, String last_name, String phone_number) {
        this.address = address;
        this.address_city = address_city;
        this.country_code = country_code;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone_number = phone_number;
    }

    @Expose
    @SerializedName("first_name")
    private String first_name;
    @Expose
    @SerializedName("last_name")
    private String last_name;
    @Expose
    @SerializedName("phone_number")
    private String phone_number;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("address_city")
    private String address_city;
    @Expose
    @SerializedName("country_code")
    private String country_code;

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String firs_name) {
        this.first_name = firs_name;
    }

    /**
     * Only the last-name accessors keep the underscore form, getLast_name and setLast_name, while
     * the others use camelCase, so callers must use these exact names.
     */
    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public void setPhoneNumber(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressCity() {
        return address_city;
    }

    public void setAddressCity(String address_city) {
        this.address_city = address_city;
    }

    public String getCountryCode() {
        return country_code;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }
}
