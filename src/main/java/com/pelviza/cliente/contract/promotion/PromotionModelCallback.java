package com.pelviza.cliente.contract.promotion;

/*contrato del callback de promociones*/
public interface PromotionModelCallback {

    /**
     * Needs the id of the branch whose promotions are loaded.
     */
    void fetchPromotions(String branchId);
}
