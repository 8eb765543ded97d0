package com.pelviza.cliente.contract.finishedorders;

/*contrato del presentador de pedidos finalizados*/
public interface FinishedOrdersPresenterContract {

    void loadOrders();
}
