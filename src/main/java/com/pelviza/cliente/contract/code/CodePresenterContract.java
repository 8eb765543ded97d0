package com.pelviza.cliente.contract.code;

/*contrato del presentador del codigo de promocion*/
public interface CodePresenterContract {

    void validateCode(String code);
}
