package com.pelviza.cliente.contract.promotion;

/*contrato del modelo de promociones*/
public interface PromotionModel {

    /**
     * Takes the branch id, and answers through callback.
     */
    void doLoadPromotionsByStore(String branchId, PromotionPresenterContract callback);
}
