/*
 * Holds a pending order as reported in JSON, covering its address and coordinates, status, payment
 * details, points and product lines. The fields are declared alphabetically, but the full
 * constructor takes them in a different order, so positional arguments must follow the parameter
 * list rather than the field list. The class has no logic beyond storing and returning values, and
 * every field is a nullable wrapper or reference. Because it implements Serializable, Java
 * serialization works only if every Product in productList can be serialized, and Product also
 * carries its enclosing Products instance.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Pending implements Serializable {

    @Expose
    @SerializedName("address")
    private String address;
    /**
     * This id is stored as a String, while idOrder is an Integer, so the two ids cannot be
     * compared without converting one of them.
     */
    @Expose
    @SerializedName("branch_id")
    private String branchId;
    /**
     * The date is kept as raw text. This class does not parse or validate it, so callers that need
     * a date value must parse it themselves.
     */
    @Expose
    @SerializedName("date_order")
    private String dateOrder;
    /**
     * The discount is stored as given. Nothing here applies it to payment or to the product
     * subtotals.
     */
    @Expose
    @SerializedName("discount")
    private Double discount;
    @Expose
    @SerializedName("firebase_token")
    private String firebaseToken;
    @Expose
    @SerializedName("id_employee")
    private String idEmployee;
    @Expose
    @SerializedName("id_order")
    private Integer idOrder;
    @Expose
    @SerializedName("is_pending")
    private Boolean isPending;
    /**
     * The latitude and longitude are separate nullable Doubles. A response that lacks one of them
     * leaves only that one null, so callers should check both before treating them as a point.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("name_status")
    private String nameStatus;
    @Expose
    @SerializedName("payment")
    private Double payment;
    /**
     * Stored as an Integer code, while paymentType next to it is free text. The meaning of each
     * code is not defined here.
     */
    @Expose
    @SerializedName("payment_proof")
    private Integer paymentProof;
    @Expose
    @SerializedName("payment_type")
    private String paymentType;
    @Expose
    @SerializedName("percepcion")
    private Double percepcion;
    @Expose
    @SerializedName("points")
    private Integer points;
    /**
     * The field name differs from the JSON key "products". The accessors are getProductList and
     * setProductList.
     */
    @Expose
    @SerializedName("products")
    private List<Products.Product> productList;

    /**
     * Leaves every field null, including isPending, so getPending must be null-checked before it
     * is unboxed.
     */
    public Pending() {

    }

    /**
     * The parameter order starts with idOrder and ends with discount, unlike the declaration
     * order. Swapping two arguments of the same type, such as latitude and longitude or percepcion
     * and discount, compiles without error but stores the wrong values.
     */
    public Pending(
            Integer idOrder,
            String address,
            Double latitude,
            Double longitude,
            String dateOrder,
            String nameStatus,
            Integer points,
            String paymentType,
            Integer paymentProof,
            Double payment,
            String idEmployee,
            String branchId,
            Boolean isPending,
            List<Products.Product> productList,
            String firebaseToken,
            Double percepcion,
            Double discount) {
        this.idOrder = idOrder;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateOrder = dateOrder;
        this.nameStatus = nameStatus;
        this.points = points;
        this.paymentType = paymentType;
        this.paymentProof = paymentProof;
        this.payment = payment;
        this.idEmployee = idEmployee;
        this.branchId = branchId;
        this.isPending = isPending;
        // Stored by reference, so later changes to the caller's list show up here.
        this.productList = productList;
        this.firebaseToken = firebaseToken;
        this.percepcion = percepcion;
        this.discount = discount;
    }

    public String getAddress() {
        return address;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getDateOrder() {
        return dateOrder;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public String getIdEmployee() {
        return idEmployee;
    }

    public Integer getIdOrder() {
        return idOrder;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNameStatus() {
        return nameStatus;
    }

    public Double getPayment() {
        return payment;
    }

    public Integer getPaymentProof() {
        return paymentProof;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the boxed isPending flag. The value is null when the JSON had no "is_pending" key.
     */
    public Boolean getPending() {
        return isPending;
    }

    public Double getPercepcion() {
        return percepcion;
    }

    public Integer getPoints() {
        return points;
    }

    public List<Products.Product> getProductList() {
        return productList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setDateOrder(String dateOrder) {
        this.dateOrder = dateOrder;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setIdEmployee(String idEmployee) {
        this.idEmployee = idEmployee;
    }

    public void setIdOrder(Integer idOrder) {
        this.idOrder = idOrder;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNameStatus(String nameStatus) {
        this.nameStatus = nameStatus;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public void setPaymentProof(Integer paymentProof) {
        this.paymentProof = paymentProof;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPending(Boolean pending) {
        isPending = pending;
    }

    public void setPercepcion(Double percepcion) {
        this.percepcion = percepcion;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setProductList(List<Products.Product> productList) {
        this.productList = productList;
    }
}
