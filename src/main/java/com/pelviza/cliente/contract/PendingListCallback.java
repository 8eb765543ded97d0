package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Pending;

import java.util.List;

/*contrato del callback de la lista de pedidos*/
public interface PendingListCallback {

    void onListUpdated(List<Pending> pendingList);
}
