package com.pelviza.cliente.contract.counter;

/*contrato de la vista del contador*/
public interface CounterView {

    /**
     * data is a boxed Integer, so a null would throw if unboxed to int.
     */
    void showCounter(Integer data);

    void showProgress();

    void hideProgress();
}
