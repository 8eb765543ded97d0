/*
 * Connects the profile screen to ClientRemote. Loading and updating each put the view into its
 * loading state before calling the model, with this presenter passed as the callback. Every
 * callback first returns the view to its content, then routes the outcome to a specific view
 * method. Load errors go to a retry dialog, field errors go to that field, and the other update
 * errors go to the update error dialog.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.client.ClientModel;
import com.pelviza.cliente.contract.client.ClientModelCallback;
import com.pelviza.cliente.contract.client.ClientPresenterContract;
import com.pelviza.cliente.contract.client.ClientView;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.remote.ClientRemote;

/* Presentador para ver y actualizar los datos del cliente */
public final class ClientPresenter implements ClientModelCallback, ClientPresenterContract {

    private ClientView view;
    private ClientModel model;

    public ClientPresenter(ClientView view, Context context) {
        this.view = view;
        this.model = new ClientRemote(context);
    }

    @Override
    public final void loadClient() {
        // The loading state set here is cleared only by the callbacks, each of which calls
        // showContent first.
        view.showLoading();
        model.loadClient(this);
    }

    @Override
    public final void updateClient(String birthdate, String phone) {
        view.showLoading();
        // The outcome comes back as onClientUpdated, onUpdateError, onPhoneError, onBirthdateError
        // or onNameError.
        model.updateClient(birthdate, phone, this);
    }

    @Override
    public final void onClientLoaded(Client data) {
        view.showContent();
        view.showProfile(data);
    }

    @Override
    public final void onClientError(String message) {
        view.showContent();
        // A failed load offers a retry, unlike the update errors, which only report.
        view.showRetryDialog(message);
    }

    @Override
    public final void onUpdateError(String message) {
        view.showContent();
        view.showUpdateErrorDialog(message);
    }

    @Override
    public final void onPhoneError(String message) {
        view.showContent();
        view.showPhoneError(message);
    }

    @Override
    public final void onBirthdateError(String message) {
        view.showContent();
        view.showBirthdateError(message);
    }

    /**
     * The profile has no name field, so the message goes to the update error dialog.
     */
    @Override
    public final void onNameError(String message) {
        view.showContent();
        view.showUpdateErrorDialog(message);
    }

    @Override
    public final void onClientUpdated(String message) {
        view.showContent();
        view.showSuccess(message);
    }
}
