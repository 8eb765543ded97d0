package com.pelviza.cliente.contract.order;

import com.pelviza.cliente.model.entities.Order;

/*contrato del callback para armar un pedido*/
public interface OrderModelCallback {

    /**
     * OrderPresenter implements this by showing progress, then calling placeOrder with itself.
     */
    void registerOrder(Order order);
}
