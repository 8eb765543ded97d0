package com.pelviza.cliente.contract.pending;

import com.pelviza.cliente.model.entities.Pending;

/*contrato del modelo para controlar los pedidos*/
public interface PendingModel {

    /**
     * Both calls answer through the callback passed with them.
     */
    void loadPending(PendingPresenterContract callback);

    void deletePending(Pending pending, int position, PendingPresenterContract callback);
}
