package com.pelviza.cliente.contract.invoice;

import com.pelviza.cliente.model.entities.Invoice;

/*contrato de la vista de las facturas*/
public interface InvoiceView {

    /**
     * card is a flag passed next to the invoice. onInvoiceSelected supplies the same pair of
     * types.
     */
    void showInvoice(Invoice data, boolean card);

    /**
     * Takes the same date and position pair as InvoicePresenterContract.onStatusUpdated.
     */
    void showStatus(String date, int position);

    void hideProgress();

    void showLoadError(String message);

    void showSaveError(String message);

    void showSendError(String message);

    void showCancelError(String message);

    void showDeleteError(String message);

    void showShareError(String message);

    void showProgress();
}
