/*
 * Loads finished orders and shows them on FinishedOrdersView, using PendingOrdersInteractor
 * through the PendingOrdersContract model and callback. loadOrders shows a progress message when a
 * view is attached, then passes this presenter to the model's loadPendingOrders. Every callback
 * hides progress, then shows the orders, an empty state or one of two error displays.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.PendingOrdersContract;
import com.pelviza.cliente.contract.finishedorders.FinishedOrdersPresenterContract;
import com.pelviza.cliente.contract.finishedorders.FinishedOrdersView;
import com.pelviza.cliente.model.entities.Pending;
import com.pelviza.cliente.model.remote.PendingOrdersInteractor;

import java.util.List;

public final class FinishedOrdersPresenter implements FinishedOrdersPresenterContract, PendingOrdersContract.Callback {

    private final FinishedOrdersView view;
    private PendingOrdersContract.Model model;

    public FinishedOrdersPresenter(FinishedOrdersView view, Context context) {
        this.view = view;
        this.model = new PendingOrdersInteractor(context);
    }

    @Override
    public final void showEmpty() {
        view.hideProgress();
        view.showEmpty();
    }

    /**
     * showError and showMessage both hide progress but reach different view methods.
     */
    @Override
    public final void showError(String message) {
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public final void showMessage(String message) {
        view.hideProgress();
        view.showLoadError(message);
    }

    /**
     * Finished orders arrive as Pending objects, the same type the pending list uses.
     */
    @Override
    public final void showOrders(List<Pending> data) {
        view.hideProgress();
        view.showOrders(data);
    }

    @Override
    public final void loadOrders() {
        if (view != null)
            view.showProgress("obteniendo pedidos finalizados");
        model.loadPendingOrders(this);
    }
}
