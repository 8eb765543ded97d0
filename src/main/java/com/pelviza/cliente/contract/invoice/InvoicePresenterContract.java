package com.pelviza.cliente.contract.invoice;

import com.pelviza.cliente.model.entities.Invoice;

/*contrato del presentador de facturas*/
public interface InvoicePresenterContract {

    void loadInvoices();

    /**
     * status is a flag, and InvoiceView.showInvoice takes the same pair of types.
     */
    void onInvoiceSelected(Invoice data, boolean status);

    void onInvoiceError(String message);

    /**
     * Passes a date text and a position, the same pair InvoiceView.showStatus takes.
     */
    void onStatusUpdated(String date, int position);

    void onLoadError(String message);

    void onSendError(String message);

    void onSaveError(String message);

    void onCancelError(String message);
}
