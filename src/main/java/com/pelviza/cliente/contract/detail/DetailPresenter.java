package com.pelviza.cliente.contract.detail;

/*contrato del presentador del detalle del pedido*/
public interface DetailPresenter {
}
