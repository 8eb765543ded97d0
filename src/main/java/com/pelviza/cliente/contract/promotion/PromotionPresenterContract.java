package com.pelviza.cliente.contract.promotion;

import com.pelviza.cliente.model.entities.Promotions;

import java.util.List;

/*contrato del presentador de promociones*/
public interface PromotionPresenterContract {

    void loadPromotions();

    void showPromotions(List<Promotions.Promotion> data);

    /**
     * applyPromotion and removePromotion both identify the promotion by its id string.
     */
    void applyPromotion(String promotionId);

    void removePromotion(String promotionId);
}
