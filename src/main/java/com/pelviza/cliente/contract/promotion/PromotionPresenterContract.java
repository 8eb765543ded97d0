package com.pelviza.cliente.contract.promotion;

import com.pelviza.cliente.model.entities.Promotions;

import java.util.List;

/*contrato del presentador de promociones*/
public interface PromotionPresenterContract {

    void onEmptyPromotions();

    void onPromotionsLoaded(List<Promotions.Promotion> data);

    /**
     * onFailure gets the no-network message; onError gets every other failure's message.
     */
    void onError(String message);

    void onFailure(String message);
}
