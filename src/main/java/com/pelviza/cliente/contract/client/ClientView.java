package com.pelviza.cliente.contract.client;

import com.pelviza.cliente.model.entities.Client;

/*contrato de la vista de datos del cliente*/
public interface ClientView {

    void showContent();

    void showLoading();

    void showProfile(Client data);

    /**
     * Offers to send the update again, like showUpdateErrorDialog; separate from the field errors.
     */
    void showRetryDialog(String message);

    void showUpdateErrorDialog(String message);

    void showPhoneError(String message);

    void showBirthdateError(String message);

    void showSuccess(String message);
}
