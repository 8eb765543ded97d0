package com.pelviza.cliente.contract.pending;

import com.pelviza.cliente.model.entities.Pending;

/*contrato del callback para controlar los pedidos*/
public interface PendingModelCallback {

    /**
     * pending must be non-null while a view is attached, because its id goes into the progress
     * text.
     */
    void deletePending(Pending pending, int position);

    void loadPending();
}
