/*
 * Card-list screen operations: progress, the list or its empty state, a removed row by position,
 * and two separate error outputs.
 */
package com.pelviza.cliente.contract.card;

import com.pelviza.cliente.model.entities.Card;

import java.util.List;

/*contrato de la vista de tarjetas*/
public interface CardView {

    void showProgress(String message);

    void hideProgress();

    void showCards(List<Card> cards);

    void showEmpty();

    void showCardDeleted(int position, String message);

    void showError(String message);

    void showLoadError(String message);
}
