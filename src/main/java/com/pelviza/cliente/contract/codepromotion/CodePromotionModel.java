package com.pelviza.cliente.contract.codepromotion;

/*contrato del modelo del codigo de promocion*/
public interface CodePromotionModel {

    void validateCode(String code, CodePromotionPresenterContract callback);
}
