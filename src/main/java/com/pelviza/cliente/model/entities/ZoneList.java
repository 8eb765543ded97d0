package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One delivery zone of the zone route: the branch that serves it and its polygon's vertices.
 */
public class ZoneList {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One vertex. Boxed, because the zone lookup compares them with equals.
     */
    public static class Datum {

        @Expose
        @SerializedName("lat")
        private Double lat;
        @Expose
        @SerializedName("lon")
        private Double lon;

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }
    }
}
