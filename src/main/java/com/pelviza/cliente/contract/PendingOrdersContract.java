package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Pending;

import java.util.List;

/*contrato del modelo de pedidos finalizados y de su callback*/
public interface PendingOrdersContract {

    interface Model {

        void loadPendingOrders(Callback callback);
    }

    interface Callback {

        void showEmpty();

        void showOrders(List<Pending> orders);

        void showError(String message);

        void showMessage(String message);
    }
}
