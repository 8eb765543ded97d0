package com.pelviza.cliente.contract.message;

/*contrato del marcador de status*/
public interface MessagePresenterContract {

    void onSuccess(String orderId);

    void onFailure(String status);

    /**
     * onRetry gets an order id, like onSuccess, while onFailure gets a status instead.
     */
    void onRetry(String orderId);
}
