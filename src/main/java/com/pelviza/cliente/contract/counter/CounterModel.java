package com.pelviza.cliente.contract.counter;

/*contrato del modelo de carga del contador*/
public interface CounterModel {

    /**
     * The callback offers onCounterLoaded and onLoadFailed as the two outcomes.
     */
    void loadCounter(CounterPresenterContract callback);
}
