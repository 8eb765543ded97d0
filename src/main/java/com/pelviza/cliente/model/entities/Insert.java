/*
 * Holds an inserted flag and a message. With no Gson annotations, its JSON keys would be the field
 * names themselves, and a Gson instance set to require @Expose skips both fields.
 */
package com.pelviza.cliente.model.entities;

public class Insert {
    private boolean inserted;
    private String message;

    public Insert() {
    }

    public Insert(boolean inserted, String message) {
        this.inserted = inserted;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isInserted() {
        return inserted;
    }


    public void setInserted(boolean inserted) {
        this.inserted = inserted;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
