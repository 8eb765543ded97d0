package com.pelviza.cliente.contract.invoice;

/*contrato del callback del modelo de facturas*/
public interface InvoiceModelCallback {

    /**
     * Each method mirrors one InvoiceModel operation: validate, fetch or update.
     */
    void createInvoice(String ruc, String businessName, String address);

    void loadInvoice(String ruc, boolean fromTypedRuc);

    void updateInvoice(String ruc, String businessName, String address);
}
