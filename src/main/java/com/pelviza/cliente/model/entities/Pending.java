package com.pelviza.cliente.model.entities;

import com.google.a.a.a;
import com.google.a.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is boxed and the no-arg constructor sets none of them, so each getter may return
 * null. branchId and idEmployee are Strings, while idOrder is an Integer.
 */
public class Pending implements Serializable {

    @a
    @c(a = "address")
    private String address;
    @a
    @c(a = "branch_id")
    private String branchId;
    @a
    @c(a = "date_order")
    private String dateOrder;
    @a
    @c(a = "discount")
    private Double discount;
    @a
    @c(a = "firebase_token")
    private String firebaseToken;
    @a
    @c(a = "id_employee")
    private String idEmployee;
    @a
    @c(a = "id_order")
    private Integer idOrder;
    /**
     * getPending returns this flag. A null value throws when unboxed in a condition.
     */
    @a
    @c(a = "is_pending")
    private Boolean isPending;
    @a
    @c(a = "latitude")
    private Double latitude;
    @a
    @c(a = "longitude")
    private Double longitude;
    @a
    @c(a = "name_status")
    private String nameStatus;
    @a
    @c(a = "payment")
    private Double payment;
    @a
    @c(a = "payment_proof")
    private Integer paymentProof;
    @a
    @c(a = "payment_type")
    private String paymentType;
    @a
    @c(a = "percepcion")
    private Double percepcion;
    @a
    @c(a = "points")
    private Integer points;
    /**
     * The key is "products", while the field and its accessors use productList.
     */
    @a
    @c(a = "products")
    private List<Products.Product> productList;

    public Pending() {

    }

    /**
     * Parameter order differs from field order, and several neighbours share a type: latitude and
     * longitude, idEmployee and branchId, percepcion and discount. Swapping any such pair still
     * compiles, so match arguments by name, not by position.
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
        // The list is stored by reference, not copied. Changes the caller makes to it afterwards
        // are visible through getProductList.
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
