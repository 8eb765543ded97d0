package com.pelviza.cliente.contract.card;

/*contrato del modelo de tarjetas*/
public interface CardModel {

    void loadCards(CardPresenterContract callback);

    /**
     * position is not sent; it comes back unchanged through onCardDeleted.
     */
    void deleteCard(String cardId, int position, CardPresenterContract callback);
}
