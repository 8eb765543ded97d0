/*
 * Connects the invoice form to InvoiceRepository. Loading and saving show a loading message before
 * calling the model. Creating only validates, and it keeps the typed values in typedInvoice so
 * that a successful validation can show them as an accepted invoice. Every model callback restores
 * the form before passing on its result, so the view never stays in its loading state.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.invoice.InvoiceModel;
import com.pelviza.cliente.contract.invoice.InvoiceModelCallback;
import com.pelviza.cliente.contract.invoice.InvoicePresenterContract;
import com.pelviza.cliente.contract.invoice.InvoiceView;
import com.pelviza.cliente.model.entities.Invoice;
import com.pelviza.cliente.model.remote.InvoiceRepository;

/*Presentador de los datos de facturación*/
public final class InvoicePresenter implements InvoicePresenterContract, InvoiceModelCallback {

    private final InvoiceView view;
    private InvoiceModel model;
    /**
     * The values last given to createInvoice. Once they pass the checks they are handed to the
     * view, so what was typed is what the order sends.
     */
    private Invoice typedInvoice;

    public InvoicePresenter(InvoiceView view, Context context) {
        this.view = view;
        this.model = new InvoiceRepository(context);
    }

    @Override
    public final void loadInvoice(String ruc, boolean fromTypedRuc) {
        view.showLoading("Cargando datos de facturación...");
        model.fetchInvoice(ruc, fromTypedRuc, this);
    }

    @Override
    public final void createInvoice(String ruc, String businessName, String address) {
        // Stored before validation because onInvoiceValidated receives no data of its own. A later
        // createInvoice replaces it, so a validation result always shows the last values typed.
        typedInvoice = new Invoice(ruc, businessName, address);
        // No loading message is shown here, unlike load and update, though the callbacks still
        // call showForm.
        model.validateInvoice(ruc, businessName, address, this);
    }

    @Override
    public final void updateInvoice(String ruc, String businessName, String address) {
        view.showLoading("Guardando datos de facturación...");
        model.updateInvoice(ruc, businessName, address, this);
    }

    /**
     * Every callback below first gives the form back, which the loading state hid or disabled.
     */
    @Override
    public final void onInvoiceValidated() {
        view.showForm();
        // Passes true for fromTypedRuc, so the view treats these as typed values.
        view.showInvoice(typedInvoice, true);
        // Runs after the invoice is shown, so the view sees the accepted values already in place.
        view.onInvoiceAccepted();
    }

    @Override
    public final void showInvoice(Invoice invoice, boolean fromTypedRuc) {
        view.showForm();
        view.showInvoice(invoice, fromTypedRuc);
    }

    @Override
    public final void showMessage(String message, int code) {
        view.showForm();
        // The model's code is passed to the retry dialog unchanged.
        view.showRetryDialog(message, code);
    }

    @Override
    public final void showRucError(String message) {
        view.showForm();
        view.showRucError(message);
    }

    @Override
    public final void showBusinessNameError(String message) {
        view.showForm();
        view.showBusinessNameError(message);
    }

    @Override
    public final void showAddressError(String message) {
        view.showForm();
        view.showAddressError(message);
    }

    @Override
    public final void showError(String message) {
        view.showForm();
        // General errors go to a plain message, and RUC, business name and address errors go to
        // their own fields.
        view.showMessage(message);
    }

    @Override
    public final void showSuccess(String message) {
        view.showForm();
        view.onSaveSuccess(message);
    }
}
