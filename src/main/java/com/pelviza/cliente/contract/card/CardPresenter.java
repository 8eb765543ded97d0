package com.pelviza.cliente.contract.card;

/*contrato del presentador de tarjetas*/
public interface CardPresenter {

    void loadCards();

    void deleteCard(String cardId, int position);
}
