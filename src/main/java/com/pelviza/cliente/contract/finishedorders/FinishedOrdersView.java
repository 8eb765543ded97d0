/*
 * Finished-orders screen operations: progress, the orders as Pending entries or an empty state,
 * and two error outputs.
 */
package com.pelviza.cliente.contract.finishedorders;

import com.pelviza.cliente.model.entities.Pending;

import java.util.List;

/*contrato de la vista de pedidos finalizados*/
public interface FinishedOrdersView {

    void hideProgress();

    void showProgress(String message);

    void showOrders(List<Pending> orders);

    void showEmpty();

    void showError(String message);

    void showLoadError(String message);
}
