/*
 * Pairs the pending-orders model with the presenter callbacks that receive its lists,
 * cancellations and failures.
 */
package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Pending;

import java.util.List;

/*contrato del modelo de pedidos pendientes y de su presentador*/
public interface PendingContract {

    interface PendingModel {

        void doPendingOrders(PendingPresenterContract presenter);

        /**
         * cancelOrder takes the row position beside the order; onOrderCancelled also reports a
         * position.
         */
        void cancelOrder(Pending pending, int position, PendingPresenterContract presenter);
    }

    interface PendingPresenterContract {

        void onEmptyList();

        void onPendingLoaded(List<Pending> pendingList);

        void onOrderCancelled(int position);

        void onFailure(String message);

        void onError(String message);
    }
}
