package com.pelviza.cliente.contract.detail;

/*contrato del modelo del detalle del pedido*/
public interface DetailModel {
}
