package com.pelviza.cliente.contract.client;

/*contrato del modelo de datos del cliente*/
public interface ClientModel {

    void loadClient(ClientPresenterContract callback);

    /**
     * Only birthdate and phone are sent. There is no name parameter.
     */
    void updateClient(String birthdate, String phone, ClientPresenterContract callback);
}
