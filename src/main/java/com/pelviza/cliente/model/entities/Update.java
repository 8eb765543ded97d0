/*
 * Holds an updated flag and a message. Unlike the other entities, its fields carry no Gson
 * annotations.
 */
package com.pelviza.cliente.model.entities;

public class Update {
    private String message;
    /**
     * This flag is a primitive, so it defaults to false and can never be null.
     */
    private boolean updated;

    public Update() {
    }

    public Update(boolean updated, String message) {
        this.updated = updated;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
