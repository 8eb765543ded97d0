/*
 * Callback for a counter load: either a bare failure or the loaded Integer count.
 */
package com.pelviza.cliente.contract.counter;

/*contrato del contador*/
public interface CounterPresenterContract {

    void onLoadFailed();

    void onCounterLoaded(Integer data);
}
