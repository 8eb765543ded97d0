package com.pelviza.cliente.contract.codepromotion;

import com.pelviza.cliente.contract.code.CodePresenterContract;

/*contrato del callback del codigo de promocion; validateCode esta en CodePresenterContract*/
public interface CodePromotionModelCallback extends CodePresenterContract {
}
