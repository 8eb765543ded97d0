/*
 * Presenter entry points for the add-card screen: registering a card and creating the payment
 * customer for a Client.
 */
package com.pelviza.cliente.contract.addcard;

import com.pelviza.cliente.model.entities.Client;

/*contrato del presentador para agregar tarjeta*/
public interface AddCardPresenter {

    void addCard(String cardNumber, String cvv, Integer month, int year, String email, String address, String district);

    void createCustomer(String firstName, String lastName, String email, String phone, Client client);
}
