/*
 * Contacts screen outputs: the contact list, a connection message, and a load error kept as a
 * separate call.
 */
package com.pelviza.cliente.contract.contactus;

import com.pelviza.cliente.model.entities.ContactUs;

import java.util.List;

/*contrato de la vista de contactos*/
public interface ContactUsView {

    void showContacts(List<ContactUs.Contact> contacts);

    void showConnectionError(String message);

    void showLoadError(String message);
}
