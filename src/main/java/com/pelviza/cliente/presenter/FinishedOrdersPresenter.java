package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.finishedorders.FinishedOrdersModel;
import com.pelviza.cliente.contract.finishedorders.FinishedOrdersModelCallback;
import com.pelviza.cliente.contract.finishedorders.FinishedOrdersPresenterContract;
import com.pelviza.cliente.contract.finishedorders.FinishedOrdersView;
import com.pelviza.cliente.model.entities.Pending;
import com.pelviza.cliente.model.remote.PendingOrdersInteractor;

import java.util.List;

public final class FinishedOrdersPresenter implements FinishedOrdersPresenterContract, FinishedOrdersModelCallback {

    private final FinishedOrdersView view;
    private FinishedOrdersModel model;

    public FinishedOrdersPresenter(FinishedOrdersView view, Context context) {
        this.view = view;
        // Finished orders come from PendingOrdersInteractor and arrive as Pending entries.
        this.model = new PendingOrdersInteractor(context);
    }

    @Override
    public final void onEmpty() {
        view.hideProgress();
        view.showEmpty();
    }

    /**
     * onError and onLoadError both hide progress but reach different view methods.
     */
    @Override
    public final void onError(String message) {
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public final void onLoadError(String message) {
        view.hideProgress();
        view.showLoadError(message);
    }

    @Override
    public final void onOrdersLoaded(List<Pending> data) {
        view.hideProgress();
        view.showOrders(data);
    }

    /**
     * Progress shows only when a view is attached. loadPendingOrders runs regardless, with this as
     * callback.
     */
    @Override
    public final void loadOrders() {
        if (view != null)
            view.showProgress("obteniendo pedidos finalizados");
        model.loadPendingOrders(this);
    }
}
