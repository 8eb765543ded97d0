package com.pelviza.cliente.contract.contactus;

/*contrato del presentador de contactos*/
public interface ContactUsPresenter {

    void loadContacts();
}
