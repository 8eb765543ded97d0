package com.pelviza.cliente.contract.addcard.callback;

/*callback del registro de tarjeta*/
public interface CreateCardCallback {

    void onCardAdded();

    void onError(String message);

    void onCardCreated(String cardId);

    void onCardSaved(String cardId);

    /**
     * message is the server's reason for refusing the card.
     */
    void onCardError(String message);

    void onCardRemoved(String message);
}
