package com.pelviza.cliente.contract.invoice;

import com.pelviza.cliente.model.entities.Invoice;

/*contrato de la vista de las facturas*/
public interface InvoiceView {

    /**
     * fromTypedRuc is true for a typed RUC's lookup. InvoicePresenterContract.showInvoice has the same pair of
     * types.
     */
    void showInvoice(Invoice data, boolean fromTypedRuc);

    /**
     * Action code 1 reloads the data and 2 saves it again, as InvoicePresenterContract.showMessage passes.
     */
    void showRetryDialog(String message, int action);

    void showForm();

    void showLoading(String message);

    void showRucError(String message);

    void showBusinessNameError(String message);

    void showAddressError(String message);

    void onSaveSuccess(String message);

    void showMessage(String message);

    void onInvoiceAccepted();
}
