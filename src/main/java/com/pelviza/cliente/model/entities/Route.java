/*
 * Describes a route entry with two coordinate pairs, a Float angle, a name and a photo url, tied
 * to an order by orderId. The JSON keys come from @SerializedName. Because the class extends
 * SugarRecord, instances can also be stored in and loaded from a local database through the
 * inherited Sugar ORM methods. The record's own database id comes from SugarRecord and is separate
 * from orderId.
 */
package com.pelviza.cliente.model.entities;

import com.orm.SugarRecord;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Route extends SugarRecord {

    /**
     * The angle is a Float, while every coordinate here is a Double.
     */
    @Expose
    @SerializedName("angle")
    private Float angle;

    @Expose
    @SerializedName("latitude")
    private Double latitude;

    /**
     * The latitudeOrder and longitudeOrder pair under the keys "latitude_order" and
     * "longitude_order" is stored separately from the plain latitude and longitude pair. Each of
     * the four values can be null on its own.
     */
    @Expose
    @SerializedName("latitude_order")
    private Double latitudeOrder;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("longitude_order")
    private Double longitudeOrder;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * This value comes from the JSON and is not the database key that SugarRecord assigns.
     */
    @Expose
    @SerializedName("order_id")
    private Integer orderId;

    @Expose
    @SerializedName("url_photo")
    private String urlPhoto;

    /**
     * Keep this no-argument constructor. Both Gson and Sugar ORM create instances through it when
     * they read data.
     */
    public Route() {
    }

    /**
     * The parameters run orderId, then the first coordinate pair, then the order pair, then angle,
     * name and urlPhoto. All four coordinates are Doubles, so the pairs can be swapped without a
     * compile error.
     */
    public Route(
            Integer orderId,
            Double latitude,
            Double longitude,
            Double latitudeOrder,
            Double longitudeOrder,
            Float angle,
            String name,
            String urlPhoto) {
        this.orderId = orderId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.latitudeOrder = latitudeOrder;
        this.longitudeOrder = longitudeOrder;
        this.angle = angle;
        this.name = name;
        this.urlPhoto = urlPhoto;
    }

    public Float getAngle() {
        return angle;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLatitudeOrder() {
        return latitudeOrder;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLongitudeOrder() {
        return longitudeOrder;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeOrder(Double latitudeOrder) {
        this.latitudeOrder = latitudeOrder;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeOrder(Double longitudeOrder) {
        this.longitudeOrder = longitudeOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }
}
