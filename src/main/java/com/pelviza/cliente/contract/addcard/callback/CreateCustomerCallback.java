package com.pelviza.cliente.contract.addcard.callback;

/*callback del registro de cliente de pago*/
public interface CreateCustomerCallback {

    void onCustomerCreated(String customerId);

    void onCustomerError(String message);

    void onGenericError();
}
