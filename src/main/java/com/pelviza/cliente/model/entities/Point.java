/*
 * Gson model reading the "points" key; getPoints returns the boxed value, which is null when the
 * key is absent.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The client's points total.
 */
public class Point {

    @Expose
    @SerializedName("points")
    private Integer points;

    public Integer getPoints() {
        return points;
    }
}
