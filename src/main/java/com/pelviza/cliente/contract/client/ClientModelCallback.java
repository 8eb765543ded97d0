package com.pelviza.cliente.contract.client;

/*contrato del callback de datos del cliente*/
public interface ClientModelCallback {

    void requestLoad();

    /**
     * Takes the same two fields as ClientModel.updateClient, in the same order.
     */
    void requestUpdate(String email, String phone);
}
