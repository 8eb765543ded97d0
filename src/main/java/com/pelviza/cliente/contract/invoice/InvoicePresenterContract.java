package com.pelviza.cliente.contract.invoice;

import com.pelviza.cliente.model.entities.Invoice;

/*contrato del presentador de facturas*/
public interface InvoicePresenterContract {

    void onInvoiceValidated();

    /**
     * fromTypedRuc is a flag, and InvoiceView.showInvoice takes the same pair of types.
     */
    void showInvoice(Invoice data, boolean fromTypedRuc);

    void showRucError(String message);

    /**
     * Passes a message and an action code, the same pair InvoiceView.showRetryDialog takes.
     */
    void showMessage(String message, int code);

    void showBusinessNameError(String message);

    void showAddressError(String message);

    void showError(String message);

    void showSuccess(String message);
}
