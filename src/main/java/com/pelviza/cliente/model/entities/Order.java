/*
 * Holds one order as a set of JSON fields, each mapped to a snake_case key by @SerializedName.
 * Some keys differ from their field names: "pay" holds culqi and "promotion" holds codePromotion.
 * The class has no logic: the constructors and setters store their values as given, and the
 * getters return them. Most fields are boxed wrappers, so an unset value stays null, and Gson
 * leaves null fields out of its output by default. Because the class implements Serializable, Java
 * serialization of an Order works only if the Culqi, Invoice, Favorite, Product and CodePromotion
 * objects it references can also be serialized.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    /**
     * This flag is boxed, so null and false are different values. The no-argument constructor sets
     * it to false, but the full constructor stores whatever it is passed, including null.
     */
    @Expose
    @SerializedName("is_card")
    private Boolean isCard;

    @Expose
    @SerializedName("is_invoice")
    private Boolean isInvoice;

    /**
     * Neither constructor gives this flag a default. After the no-argument constructor it is null,
     * not false.
     */
    @Expose
    @SerializedName("is_promotion")
    private Boolean isPromotion;

    @Expose
    @SerializedName("points")
    private Integer points;

    /**
     * The JSON key is "pay", not the field name. Renaming the field leaves the wire format
     * unchanged, but editing the annotation changes it.
     */
    @Expose
    @SerializedName("pay")
    private Culqi culqi;

    @Expose
    @SerializedName("invoice")
    private Invoice invoice;

    @Expose
    @SerializedName("favorite")
    private Favorites.Favorite favorite;

    /**
     * The constructor and the setter store this list by reference. Later changes the caller makes
     * to the list show up in this order.
     */
    @Expose
    @SerializedName("products")
    private List<Products.Product> products;

    @Expose
    @SerializedName("middle_id")
    private Integer middleId;

    @Expose
    @SerializedName("status_id")
    private Integer statusId;

    /**
     * This class does not derive change, payWith and total from each other. Each value is stored
     * exactly as set, so with payWith 50.0 and total 42.5 the caller must set change to 7.5
     * itself.
     */
    @Expose
    @SerializedName("change")
    private Double change;

    @Expose
    @SerializedName("pay_with")
    private Double payWith;

    @Expose
    @SerializedName("total")
    private Double total;

    @Expose
    @SerializedName("percepcion")
    private Double percepcion;

    @Expose
    @SerializedName("promotion")
    private CodePromotion codePromotion;

    /**
     * Both card and invoice flags start as false, so they serialize as false instead of being left
     * out. Gson uses this constructor when one exists, so these defaults remain when the incoming
     * JSON lacks the keys. All other fields stay null.
     */
    public Order() {
        isInvoice = false;
        isCard = false;
    }

    /**
     * Each argument is assigned unchanged, nulls included. No default is applied here, unlike in
     * the no-argument constructor.
     */
    public Order(
            Boolean isCard,
            Boolean isInvoice,
            Boolean isPromotion,
            Integer points,
            Culqi culqi,
            Invoice invoice,
            Favorites.Favorite favorite,
            List<Products.Product> products,
            Integer middleId,
            Integer statusId,
            Double change,
            Double payWith,
            Double total,
            Double percepcion,
            CodePromotion codePromotion) {
        this.isCard = isCard;
        this.isInvoice = isInvoice;
        this.isPromotion = isPromotion;
        this.points = points;
        this.culqi = culqi;
        this.invoice = invoice;
        this.favorite = favorite;
        this.products = products;
        this.middleId = middleId;
        this.statusId = statusId;
        this.change = change;
        this.payWith = payWith;
        this.total = total;
        this.percepcion = percepcion;
        this.codePromotion = codePromotion;
    }

    /**
     * Returns the boxed flag. If this is used as a plain boolean, unboxing a null value throws
     * NullPointerException. Only the no-argument constructor guarantees that the flag starts
     * non-null.
     */
    public Boolean getCard() {
        return isCard;
    }

    public Double getChange() {
        return change;
    }

    public CodePromotion getCodePromotion() {
        return codePromotion;
    }

    public Culqi getCulqi() {
        return culqi;
    }

    public Favorites.Favorite getFavorite() {
        return favorite;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public Boolean getIsInvoice() {
        return isInvoice;
    }

    public Integer getMiddleId() {
        return middleId;
    }

    public Double getPayWith() {
        return payWith;
    }

    public Double getPercepcion() {
        return percepcion;
    }

    public Integer getPoints() {
        return points;
    }

    public List<Products.Product> getProducts() {
        return products;
    }

    /**
     * The value may be null even on an order built with the no-argument constructor, because that
     * constructor leaves isPromotion unset.
     */
    public Boolean getPromotion() {
        return isPromotion;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public Double getTotal() {
        return total;
    }

    public void setCard(Boolean card) {
        isCard = card;
    }

    public void setChange(Double change) {
        this.change = change;
    }

    /**
     * The value is written under the JSON key "promotion".
     */
    public void setCodePromotion(CodePromotion code_promotion) {
        this.codePromotion = code_promotion;
    }

    public void setCulqi(Culqi culqi) {
        this.culqi = culqi;
    }

    public void setFavorite(Favorites.Favorite favorite) {
        this.favorite = favorite;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setIsInvoice(Boolean invoice) {
        isInvoice = invoice;
    }

    public void setMiddleId(Integer middle_id) {
        this.middleId = middle_id;
    }

    public void setPayWith(Double pay_with) {
        this.payWith = pay_with;
    }

    public void setPercepcion(Double percepcion) {
        this.percepcion = percepcion;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setProducts(List<Products.Product> products) {
        this.products = products;
    }

    public void setPromotion(Boolean promotion) {
        isPromotion = promotion;
    }

    public void setStatusId(Integer status_id) {
        this.statusId = status_id;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
