package com.pelviza.cliente.contract.code;

import com.pelviza.cliente.contract.codepromotion.CodePromotionView;

/*contrato de la vista del dialogo de codigo; sus metodos estan en CodePromotionView*/
public interface CodeView extends CodePromotionView {
}
