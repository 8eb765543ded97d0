/*
 * Callbacks an order request reports through: registration with its OrderRegister, completion,
 * confirmation, and separate error paths for the order, cancel, dismiss and invoice steps.
 */
package com.pelviza.cliente.contract.order;

import com.pelviza.cliente.model.entities.OrderRegister;

/*contrato del presentador para armar un pedido*/
public interface OrderPresenterContract {

    void confirmOrder();

    void onOrderRegistered(OrderRegister data);

    void onOrderError(String message);

    void onRequestComplete();

    void onCancelError(String message);

    void onDismissed();

    void onDismissError(String message);

    void onInvoiceError(String message);
}
