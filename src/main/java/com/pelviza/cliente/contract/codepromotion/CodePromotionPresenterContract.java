package com.pelviza.cliente.contract.codepromotion;

import com.pelviza.cliente.model.entities.CodePromotion;

/*contrato del presentador del codigo de promocion*/
public interface CodePromotionPresenterContract {

    void onCodeValidated(CodePromotion data);

    /**
     * A failed token or code request.
     */
    void onValidationError(String message);

    /**
     * No network.
     */
    void onCodeFailed(String message);
}
