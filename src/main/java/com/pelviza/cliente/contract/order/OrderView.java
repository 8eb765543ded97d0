package com.pelviza.cliente.contract.order;

import com.pelviza.cliente.model.entities.OrderRegister;

/*contrato de la vista para armar un pedido*/
public interface OrderView {

    void showNoCardDialog();

    void showOrderRegistered(OrderRegister data);

    void showOrderError(String message);

    void showAlert(String message);

    void hideProgress();

    void showInfoDialog(String message);

    void showWarning(String message);

    /**
     * Code 0 offers to send the order again; InvoiceView uses 1 and 2 for the billing data.
     */
    void showRetryDialog(String message, int code);

    /**
     * Takes no message, unlike PendingView's version. Every OrderPresenter callback hides progress
     * again.
     */
    void showProgress();
}
