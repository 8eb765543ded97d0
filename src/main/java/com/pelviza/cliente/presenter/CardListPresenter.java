/*
 * Loads and deletes the user's cards through CardDeleteRemote and passes each outcome to CardView.
 * loadCards and deleteCard show a progress message when a view is attached, then hand this
 * presenter to the model as callback. Every callback hides progress before showing the cards, an
 * empty state, the deleted position or an error.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.card.CardModel;
import com.pelviza.cliente.contract.card.CardPresenter;
import com.pelviza.cliente.contract.card.CardPresenterContract;
import com.pelviza.cliente.contract.card.CardView;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.remote.CardDeleteRemote;

import java.util.List;

/* Presentador para obtener y eliminar tarjetas */
public final class CardListPresenter implements CardPresenterContract, CardPresenter {

    private final CardView view;
    private CardModel model;

    public CardListPresenter(CardView view, Context context) {
        this.view = view;
        this.model = new CardDeleteRemote(context);
    }

    @Override
    public final void onCardsEmpty() {
        view.hideProgress();
        view.showEmpty();
    }

    @Override
    public final void onCardDeleted(int position, String message) {
        view.hideProgress();
        view.showCardDeleted(position, message);
    }

    @Override
    public final void onCardError(String message) {
        view.hideProgress();
        view.showError(message);
    }

    /**
     * cardId and position go to the model together; onCardDeleted later gives the view a position
     * and message so it can update its list.
     */
    @Override
    public final void deleteCard(String cardId, int position) {
        if (view != null)
            view.showProgress("Eliminando tarjeta");
        model.deleteCard(cardId, position, this);
    }

    @Override
    public final void onCardsLoaded(List<Card> cards) {
        view.hideProgress();
        view.showCards(cards);
    }

    @Override
    public final void loadCards() {
        if (view != null)
            view.showProgress("Obteniendo tarjetas");
        model.loadCards(this);
    }

    /**
     * Load failures go to showLoadError, kept apart from onCardError, which uses showError.
     */
    @Override
    public final void onLoadError(String message) {
        view.hideProgress();
        view.showLoadError(message);
    }
}
