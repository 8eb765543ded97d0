package com.pelviza.cliente.contract.contactus;

import com.pelviza.cliente.model.entities.ContactUs;

import java.util.List;

/*contrato del callback del modelo de contactos*/
public interface ContactUsPresenterContract {

    void onContactsLoaded(List<ContactUs.Contact> contacts);

    void onError(String message);

    /**
     * message is the no-network text.
     */
    void onMessage(String message);
}
