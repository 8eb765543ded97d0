package com.pelviza.cliente.contract.client;

import com.pelviza.cliente.model.entities.Client;

/*contrato de la vista de datos del cliente*/
public interface ClientView {

    void hideProgress();

    void showProgress();

    void showClient(Client data);

    /**
     * Generic text display, separate from the update error and the three field error displays.
     */
    void showMessage(String message);

    void showUpdateError(String message);

    void showPhoneError(String message);

    void showEmailError(String message);

    void showNameError(String message);
}
