package com.pelviza.cliente.contract.contactus;

/*contrato del modelo de contactos*/
public interface ContactUsModel {

    void loadContact(ContactUsPresenterContract callback);
}
