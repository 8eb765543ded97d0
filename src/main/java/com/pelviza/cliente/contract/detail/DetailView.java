package com.pelviza.cliente.contract.detail;

/*contrato de la vista del detalle del pedido*/
public interface DetailView {
}
