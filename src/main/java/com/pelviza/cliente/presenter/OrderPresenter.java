package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.order.OrderModel;
import com.pelviza.cliente.contract.order.OrderModelCallback;
import com.pelviza.cliente.contract.order.OrderPresenterContract;
import com.pelviza.cliente.contract.order.OrderView;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.model.entities.OrderRegister;
import com.pelviza.cliente.model.remote.PlaceOrder;

/*Presentador de pedidos*/
public final class OrderPresenter implements OrderPresenterContract, OrderModelCallback {

    private OrderView view;
    private OrderModel model;

    public OrderPresenter(OrderView view, Context context) {
        this.view = view;
        this.model = new PlaceOrder(context);
    }

    /**
     * A callback despite its name. It ends progress, then shows the confirmation.
     */
    @Override
    public final void confirmOrder() {
        view.hideProgress();
        view.showOrderConfirmed();
    }

    /**
     * Progress shows only with a view attached, but every callback below calls view without that
     * check.
     */
    @Override
    public final void submitOrder(Order order) {
        if (view != null)
            view.showProgress();
        model.placeOrder(order, this);
    }


    /**
     * Hides progress before handing the registered order to the view unchanged.
     */
    @Override
    public final void onOrderRegistered(OrderRegister data) {
        view.hideProgress();
        view.showOrderRegistered(data);
    }

    @Override
    public final void onOrderError(String message) {
        view.hideProgress();
        view.showOrderError(message);
    }

    /**
     * onRequestComplete and onDismissed only hide progress and show nothing else.
     */
    @Override
    public final void onRequestComplete() {
        view.hideProgress();
    }

    @Override
    public final void onCancelError(String message) {
        view.hideProgress();
        view.showCancelError(message);
    }

    @Override
    public final void onDismissed() {
        view.hideProgress();
    }

    @Override
    public final void onDismissError(String message) {
        view.hideProgress();
        view.showDismissError(message);
    }

    @Override
    public final void onInvoiceError(String message) {
        view.hideProgress();
        view.showInvoiceError(message);
    }
}
