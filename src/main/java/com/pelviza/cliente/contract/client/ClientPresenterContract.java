package com.pelviza.cliente.contract.client;

import com.pelviza.cliente.model.entities.Client;

/*contrato del presentador de datos del cliente*/
public interface ClientPresenterContract {

    void onClientLoaded(Client data);

    void onClientError(String message);

    void onUpdateError(String message);

    /**
     * onPhoneError and onBirthdateError match ClientView's showPhoneError and showBirthdateError.
     */
    void onPhoneError(String message);

    void onBirthdateError(String message);

    void onNameError(String message);

    void onClientUpdated(String message);
}
