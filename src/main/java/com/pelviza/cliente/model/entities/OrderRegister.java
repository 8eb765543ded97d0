package com.pelviza.cliente.model.entities;

import com.google.a.a.a;
import com.google.a.a.c;

/**
 * Unlike Order, this class is not Serializable. Both fields stay null after the no-arg
 * constructor, so check getIdPedido before unboxing it.
 */
public class OrderRegister {

    @a
    @c(a = "id_pedido")
    private Integer idPedido;

    @a
    @c(a = "user_message")
    private String userMessage;

    public OrderRegister() {
    }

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
