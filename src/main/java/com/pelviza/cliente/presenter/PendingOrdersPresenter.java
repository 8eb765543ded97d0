/*
 * Loads and cancels pending orders through PendingOrders and updates PendingView. loadPending and
 * deletePending show a progress message when a view is attached, then call the model with this
 * presenter as callback. Each callback hides progress, then shows the list, an empty state, the
 * removed position, or a load or delete error.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.PendingContract.PendingModel;
import com.pelviza.cliente.contract.pending.PendingModelCallback;
import com.pelviza.cliente.contract.PendingContract.PendingPresenterContract;
import com.pelviza.cliente.contract.pending.PendingView;
import com.pelviza.cliente.model.entities.Pending;
import com.pelviza.cliente.model.remote.PendingOrders;

import java.util.List;

/*Presentador para controlar los pedidos*/
public final class PendingOrdersPresenter implements PendingPresenterContract, PendingModelCallback {

    private final PendingView view;
    private PendingModel model;

    public PendingOrdersPresenter(PendingView view, Context context) {
        this.view = view;
        this.model = new PendingOrders(context);
    }

    @Override
    public final void onEmptyList() {
        view.hideProgress();
        view.showEmpty();
    }

    @Override
    public final void onOrderCancelled(int position) {
        view.hideProgress();
        view.showPendingDeleted(position);
    }

    @Override
    public final void onFailure(String message) {
        view.hideProgress();
        view.showLoadError(message);
    }

    @Override
    public final void onPendingLoaded(List<Pending> loaded) {
        view.hideProgress();
        view.showPending(loaded);
    }

    /**
     * Cancel failures arrive here and go to showDeleteError, while onFailure goes to
     * showLoadError.
     */
    @Override
    public final void onError(String message) {
        view.hideProgress();
        view.showDeleteError(message);
    }

    /**
     * The progress text adds the order id; for order 42 it reads "Eliminando pedido 42". pending
     * is read for the text only when a view is attached, but the model gets it either way.
     */
    @Override
    public final void deletePending(Pending pending, int position) {
        if (view != null)
            view.showProgress("Eliminando pedido "+pending.getIdOrder());
        model.cancelOrder(pending, position, this);
    }

    @Override
    public final void loadPending() {
        if (view != null)
            view.showProgress("Obteniendo pedidos");
        model.doPendingOrders(this);
    }


}
