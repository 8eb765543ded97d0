/*
 * Wraps a list of product lines read from the JSON key "product". Each line is a Product that
 * holds an id, name, points, price, quantity, status, image url and subtotal. Product is a
 * non-static inner class, so each instance keeps a hidden reference to an enclosing Products. That
 * reference is written along with it during Java serialization, which is why both classes
 * implement Serializable.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Products implements Serializable {

    /**
     * This field starts as null, not as an empty list. getProduct returns null when nothing was
     * set or the JSON had no "product" key.
     */
    @Expose
    @SerializedName("product")
    private List<Product> product = null;

    public Products() {
    }

    public Products(List<Product> product) {
        this.product = product;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    /**
     * Because this is an inner class, code outside Products can create one only with an enclosing
     * instance, as in products.new Product().
     */
    public class Product implements Serializable {

        @Expose
        @SerializedName("id_product")
        private Integer idProduct;

        @Expose
        @SerializedName("name_product")
        private String nameProduct;

        @Expose
        @SerializedName("points")
        private Integer points;

        /**
         * The price, quantity and subTotal values are not linked here. For price 2.5 and quantity
         * 4, subTotal stays whatever was set and is not computed as 10.0.
         */
        @Expose
        @SerializedName("price")
        private Double price;

        @Expose
        @SerializedName("quantity")
        private Integer quantity;

        @Expose
        @SerializedName("status")
        private Integer status;

        @Expose
        @SerializedName("sub_total")
        private Double subTotal;

        @Expose
        @SerializedName("url")
        private String url;

        public Product() {
        }

        /**
         * The parameters come in the order idProduct, quantity, nameProduct, price, points,
         * status, url, subTotal, which differs from the declaration order. Passing quantity and
         * points in each other's place compiles without error.
         */
        public Product(
                Integer idProduct,
                Integer quantity,
                String nameProduct,
                Double price,
                Integer points,
                Integer status,
                String url,
                Double subTotal) {
            this.idProduct = idProduct;
            this.quantity = quantity;
            this.nameProduct = nameProduct;
            this.price = price;
            this.points = points;
            this.status = status;
            this.url = url;
            this.subTotal = subTotal;
        }

        public Integer getIdProduct() {
            return idProduct;
        }

        public String getNameProduct() {
            return nameProduct;
        }

        public Integer getPoints() {
            return points;
        }

        public Double getPrice() {
            return price;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Integer getStatus() {
            return status;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public String getUrl() {
            return url;
        }

        public void setIdProduct(Integer idProduct) {
            this.idProduct = idProduct;
        }

        public void setNameProduct(String nameProduct) {
            this.nameProduct = nameProduct;
        }

        public void setPoints(Integer points) {
            this.points = points;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
