package com.pelviza.cliente.contract.codepromotion;

import com.pelviza.cliente.model.entities.CodePromotion;

/*contrato de la vista del codigo de promocion*/
public interface CodePromotionView {

    /**
     * The code dialog's own progress, kept apart from the product list's.
     */
    void showCodeLoading();

    void hideCodeLoading();

    void handleCodeResult(CodePromotion codePromotion);

    void showErrorWithRetry(String message);

    void showLoadError(String message);
}
