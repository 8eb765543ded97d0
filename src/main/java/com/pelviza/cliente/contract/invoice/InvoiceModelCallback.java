package com.pelviza.cliente.contract.invoice;

/*contrato del callback del modelo de facturas*/
public interface InvoiceModelCallback {

    /**
     * Each method mirrors one InvoiceModel operation: fetch, update or send.
     */
    void onFetched(String invoiceId, String date, String message);

    void onUpdated(String clientId, boolean status);

    void onSent(String clientId, String date, String message);
}
