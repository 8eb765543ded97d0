package com.pelviza.cliente.contract.promotion;

/*contrato del callback de promociones*/
public interface PromotionModelCallback {

    /**
     * Needs a companyId, unlike PromotionPresenterContract.loadPromotions, which takes none.
     */
    void fetchPromotions(String companyId);
}
