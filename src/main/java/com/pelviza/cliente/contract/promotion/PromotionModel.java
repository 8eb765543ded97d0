package com.pelviza.cliente.contract.promotion;

/*contrato del modelo de promociones*/
public interface PromotionModel {

    /**
     * Takes a code string rather than a promotion id, and answers through callback.
     */
    void doLoadPromotionsByStore(String branchId, PromotionPresenterContract callback);
}
