/*
 * Billing-data operations on a RUC, business name and address; each reports back through the
 * InvoicePresenterContract passed with it.
 */
package com.pelviza.cliente.contract.invoice;

/*contrato del modelo de facturas*/
public interface InvoiceModel {

    void validateInvoice(String ruc, String businessName, String address, InvoicePresenterContract callback);

    void fetchInvoice(String ruc, boolean fromTypedRuc, InvoicePresenterContract callback);

    void updateInvoice(String ruc, String businessName, String address, InvoicePresenterContract callback);
}
