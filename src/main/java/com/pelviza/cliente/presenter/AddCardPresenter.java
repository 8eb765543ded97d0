package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.addcard.AddCardModel;
import com.pelviza.cliente.contract.addcard.AddCardView;
import com.pelviza.cliente.contract.addcard.callback.CreateCardCallback;
import com.pelviza.cliente.contract.addcard.callback.CreateCustomerCallback;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.remote.PaymentRemote;

/* Presentador para registrar el método de pago */
public final class AddCardPresenter implements CreateCustomerCallback, CreateCardCallback, com.pelviza.cliente.contract.addcard.AddCardPresenter {

    /**
     * Every result callback uses view without a null check, so view must stay set while requests
     * run.
     */
    private AddCardView view;
    private AddCardModel model;

    public AddCardPresenter(AddCardView view, Context context) {
        this.view = view;
        // The model is built here from the context, so this presenter always talks to
        // PaymentRemote.
        this.model = new PaymentRemote(context);
    }


    @Override
    public final void onCardAdded() {
        view.hideProgress();
        view.cardAdded();
    }

    @Override
    public final void onError(String message) {
        view.hideProgress();
        view.showError(message);
    }



    /**
     * Progress is shown only when a view is attached. The card request is sent either way, with
     * this presenter as callback.
     */
    @Override
    public final void createCard(String cardHolder, String cardNumber, Integer cardExpMonth, int cardExpYear, String cardCvc, String deviceSessionId, String customerId) {
        if (view != null)
            view.showProgress("Agregando tarjeta...");
        model.createCard(cardHolder, cardNumber, cardExpMonth, cardExpYear, cardCvc, deviceSessionId, customerId, this);
    }

    /**
     * Unlike createCard, no progress is shown here. Yet onCustomerCreated and onCustomerError
     * still call hideProgress.
     */
    @Override
    public final void createCustomer(String clientName, String lastName, String email, String phone, Client data) {
        model.createCustomer(clientName, lastName, email, phone, data, this);
    }

    /**
     * Ignores any model text and shows a fixed retry message instead.
     */
    @Override
    public final void onGenericError() {
        view.hideProgress();
        view.showError("Ocurrio un error, vuelve a intentarlo.");
    }

    @Override
    public final void onCustomerCreated(String customerId) {
        view.hideProgress();
        view.showCustomerCreated(customerId);
    }

    @Override
    public final void onCardCreated(String cardId) {
        view.hideProgress();
        view.showCardCreated(cardId);
    }

    @Override
    public final void onCardSaved(String cardId) {
        view.hideProgress();
        view.showCardSaved(cardId);
    }

    @Override
    public final void onCardError(String message) {
        view.hideProgress();
        view.showCardError(message);
    }

    @Override
    public final void onCardRemoved(String message) {
        view.hideProgress();
        view.showCardRemoved(message);
    }

    @Override
    public final void onCustomerError(String message) {
        view.hideProgress();
        view.showCustomerError(message);
    }
}
