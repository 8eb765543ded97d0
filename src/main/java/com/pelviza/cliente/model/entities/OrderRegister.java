/*
 * Carries the server's reply to an order registration: the id read from "id_pedido" and the text
 * from "user_message". Both are nullable wrappers filled by Gson, and unlike Order this class is
 * not Serializable.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderRegister {

    @Expose
    @SerializedName("id_pedido")
    private Integer idPedido;

    @Expose
    @SerializedName("user_message")
    private String userMessage;

    public OrderRegister() {
    }

    /**
     * Stores both values unchanged. Either one may be null.
     */
    public OrderRegister(Integer id_pedido, String userMessage) {
        this.idPedido = id_pedido;
        this.userMessage = userMessage;
    }

    public Integer getIdPedido() {
        return idPedido;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setIdPedido(Integer id_pedido) {
        this.idPedido = id_pedido;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

}
