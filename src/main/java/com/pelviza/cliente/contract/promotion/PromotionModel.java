package com.pelviza.cliente.contract.promotion;

/*contrato del modelo de promociones*/
public interface PromotionModel {

    /**
     * Takes the branch id; an empty one answers onEmptyPromotions at once. Answers through callback.
     */
    void doLoadPromotionsByStore(String branchId, PromotionPresenterContract callback);
}
