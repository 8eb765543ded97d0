package com.pelviza.cliente.contract.order;

import com.pelviza.cliente.model.entities.OrderRegister;

/*contrato de la vista para armar un pedido*/
public interface OrderView {

    void showOrderConfirmed();

    void showOrderRegistered(OrderRegister data);

    void showOrderError(String message);

    void showCancelError(String message);

    void hideProgress();

    void showDismissError(String message);

    void showInvoiceError(String message);

    /**
     * Takes no message, unlike PendingView's version. Every OrderPresenter callback hides progress
     * again.
     */
    void showProgress();
}
