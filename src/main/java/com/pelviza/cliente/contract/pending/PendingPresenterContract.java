/*
 * Outcomes of loading and deleting pending orders; an empty result has its own callback, and a
 * delete reports a list position.
 */
package com.pelviza.cliente.contract.pending;

import com.pelviza.cliente.model.entities.Pending;

import java.util.List;

/*contrato del presentador para controlar los pedidos*/
public interface PendingPresenterContract {

    void onEmptyResult();

    void onPendingDeleted(int position);

    void onLoadError(String message);

    void onPendingLoaded(List<Pending> pending);

    void onDeleteError(String message);
}
