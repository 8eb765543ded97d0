/*
 * Checks the card details a user typed, then registers the card through PaymentRemote and shows
 * each result on AddCardView. addCard runs every field check so that all field errors appear
 * together, and sends nothing if any check fails; it then shows progress and calls
 * model.createCard with this presenter as callback. createCustomer goes straight to the model.
 * Every result callback hides progress, then shows a toast with the returned id or message, or an
 * error or warning dialog.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.pelviza.cliente.contract.addcard.AddCardModel;
import com.pelviza.cliente.contract.addcard.AddCardView;
import com.pelviza.cliente.contract.addcard.callback.CreateCardCallback;
import com.pelviza.cliente.contract.addcard.callback.CreateCustomerCallback;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.remote.PaymentRemote;
import com.pelviza.cliente.utilities.Validator;

/* Presentador para registrar el método de pago */
public final class AddCardPresenter implements CreateCustomerCallback, CreateCardCallback, com.pelviza.cliente.contract.addcard.AddCardPresenter {

    private AddCardView view;
    private AddCardModel model;

    /**
     * The model is built here from context, so each presenter has its own PaymentRemote.
     */
    public AddCardPresenter(AddCardView view, Context context) {
        this.view = view;
        this.model = new PaymentRemote(context);
    }


    @Override
    public final void onCardAdded() {
        view.hideProgress();
        view.onCardAdded();
    }

    @Override
    public final void onError(String message) {
        view.hideProgress();
        view.showErrorDialog(message);
    }



    @Override
    public final void addCard(String cardNumber, String cvv, Integer month, int year, String email, String address, String district) {
        // Every field is checked before any request; year is the two typed digits plus 2000.
        boolean isOk = true;
        // An empty number fails before the Luhn check, because || stops at the first true test.
        if (TextUtils.isEmpty(cardNumber) || !Validator.isLuhnValid(cardNumber)) {
            view.showCardNumberError("Número de tarjeta incorrecta.");
            isOk = false;
        }
        if (Validator.isMonthInvalid(String.valueOf(month))) {
            view.showMonthError("Mes incorrecto.");
            isOk = false;
        }
        // A year below 2000 fails at once; otherwise 2027, for example, is checked as "27".
        if (year < 2000 || Validator.isYearPast(String.valueOf(year - 2000))) {
            view.showYearError("Año incorrecto.");
            isOk = false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError("Correo incorrecto.");
            isOk = false;
        }
        // Return only after all four checks, so the view can flag every bad field in one pass.
        if (!isOk)
            return;
        if (view != null)
            view.showProgress("Agregando tarjeta...");
        // The model gets the full four-digit year, not the two-digit form used in the check; cvv,
        // address and district are sent without any check here.
        model.createCard(cardNumber, cvv, month, year, email, address, district, this);
    }

    /**
     * Unlike addCard, no progress is shown here. Yet onCustomerCreated and onCustomerError
     * still call hideProgress.
     */
    @Override
    public final void createCustomer(String clientName, String lastName, String email, String phone, Client data) {
        model.createCustomer(clientName, lastName, email, phone, data, this);
    }

    /**
     * A generic failure carries no message, so a fixed retry text is shown.
     */
    @Override
    public final void onGenericError() {
        view.hideProgress();
        view.showErrorDialog("Ocurrio un error, vuelve a intentarlo.");
    }

    /**
     * The returned id itself becomes the toast text; onCardCreated and onCardSaved do the same.
     */
    @Override
    public final void onCustomerCreated(String customerId) {
        view.hideProgress();
        view.showToast(customerId);
    }

    @Override
    public final void onCardCreated(String cardId) {
        view.hideProgress();
        view.showToast(cardId);
    }

    @Override
    public final void onCardSaved(String cardId) {
        view.hideProgress();
        view.showToast(cardId);
    }

    /**
     * Card errors go to a warning dialog, while customer and generic errors use the error dialog.
     */
    @Override
    public final void onCardError(String message) {
        view.hideProgress();
        view.showWarningDialog(message);
    }

    @Override
    public final void onCardRemoved(String message) {
        view.hideProgress();
        view.showToast(message);
    }

    @Override
    public final void onCustomerError(String message) {
        view.hideProgress();
        view.showErrorDialog(message);
    }
}
