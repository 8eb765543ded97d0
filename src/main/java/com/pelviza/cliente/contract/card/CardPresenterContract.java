/*
 * Results the card model reports to its presenter; onCardDeleted gets back the position given to
 * deleteCard, together with the server's message.
 */
package com.pelviza.cliente.contract.card;

import com.pelviza.cliente.model.entities.Card;

import java.util.List;

/*contrato del callback del modelo de tarjetas*/
public interface CardPresenterContract {

    void onCardsLoaded(List<Card> cards);

    void onCardsEmpty();

    void onLoadError(String message);

    void onCardDeleted(int position, String message);

    void onCardError(String message);
}
