package com.pelviza.cliente.contract.client;

/*contrato del callback de datos del cliente*/
public interface ClientModelCallback {

    void loadClient();

    /**
     * Takes the same two fields as ClientModel.updateClient, in the same order.
     */
    void updateClient(String birthdate, String phone);
}
