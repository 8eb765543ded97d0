package com.pelviza.cliente.contract.order;

import com.pelviza.cliente.model.entities.Order;

/*contrato del modelo para armar un pedido*/
public interface OrderModel {

    /**
     * Returns nothing. The outcome arrives through the callback given here, not as a return value.
     */
    void placeOrder(Order order, OrderPresenterContract callback);
}
