package com.pelviza.cliente.contract.promotion;

/*contrato del callback de promociones*/
public interface PromotionModelCallback {

    /**
     * Needs a companyId, the branch whose promotions are loaded.
     */
    void fetchPromotions(String companyId);
}
