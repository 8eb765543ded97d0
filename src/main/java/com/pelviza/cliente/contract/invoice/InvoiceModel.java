package com.pelviza.cliente.contract.invoice;

/*contrato del modelo de facturas*/
public interface InvoiceModel {

    /**
     * Every id and date here is passed as text, not as numbers or date objects.
     */
    void fetchInvoices(String clientId, String date, String result, InvoicePresenterContract callback);

    void updateInvoice(String invoiceId, boolean status, InvoicePresenterContract callback);

    void sendInvoice(String invoiceId, String date, String message, InvoicePresenterContract callback);
}
