/*
 * Gson model that reads a reply's "order" array as a list of Pending entries, exposed through
 * getPendingList.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingList {

    @Expose
    @SerializedName("order")
    private List<Pending> pendingList;

    public List<Pending> getPendingList() {
        return pendingList;
    }
}
