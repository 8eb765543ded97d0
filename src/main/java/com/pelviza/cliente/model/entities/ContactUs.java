/*
 * Gson model of the contacts reply: a "contact" array whose entries each give a branch, address
 * and phone, read only through getters.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUs {

    @Expose
    @SerializedName("contact")
    private List<Contact> contacts;

    /**
     * Null when the reply has no "contact" key, because Gson leaves fields for absent keys unset.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    public static class Contact {

        @Expose
        @SerializedName("branch")
        private String branch;

        @Expose
        @SerializedName("address")
        private String address;

        @Expose
        @SerializedName("phone")
        private String phone;

        public String getBranch() {
            return branch;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
