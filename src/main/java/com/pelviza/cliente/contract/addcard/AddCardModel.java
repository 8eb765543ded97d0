package com.pelviza.cliente.contract.addcard;

import com.pelviza.cliente.contract.addcard.callback.CreateCardCallback;
import com.pelviza.cliente.contract.addcard.callback.CreateCustomerCallback;
import com.pelviza.cliente.model.entities.Client;

/*contrato del modelo para agregar tarjeta*/
public interface AddCardModel {

    /**
     * When the client has no payment customer yet, it is created first with the address and
     * district.
     */
    void createCard(String cardNumber, String cvv, Integer month, int year, String email, String address, String district, CreateCardCallback callback);

    void createCustomer(String firstName, String lastName, String email, String phone, Client client, CreateCustomerCallback callback);
}
