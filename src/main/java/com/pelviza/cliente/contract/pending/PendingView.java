/*
 * Screen actions for the pending-orders list: progress with a message, the list or an empty state,
 * load and delete errors, and a removed row by position.
 */
package com.pelviza.cliente.contract.pending;

import com.pelviza.cliente.model.entities.Pending;

import java.util.List;

/*contrato de la vista para controlar los pedidos*/
public interface PendingView {

    void hideProgress();

    void showProgress(String message);

    void showPending(List<Pending> data);

    void showLoadError(String message);

    void showDeleteError(String message);

    void showPendingDeleted(int position);

    void showEmpty();
}
