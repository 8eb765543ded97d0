package com.pelviza.cliente.contract.counter;

/*contrato del callback de carga del contador*/
public interface CounterModelCallback {

    /**
     * CounterPresenter shows progress, then calls CounterContract.CounterModel.doLoadPoints with itself.
     */
    void loadPoints();
}
