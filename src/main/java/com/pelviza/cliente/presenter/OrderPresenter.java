/*
 * Sends an order to PlaceOrder and turns each outcome into an action on OrderView. registerOrder
 * shows progress when a view is attached and passes this presenter as callback. Every callback
 * hides progress first, then shows the registered order, a rejection, an alert, a stock or warning
 * dialog, the add-card dialog, or a retry dialog.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.OrderContract.OrderModel;
import com.pelviza.cliente.contract.order.OrderModelCallback;
import com.pelviza.cliente.contract.OrderContract.OrderPresenterContract;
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
     * A card order without a stored card. It ends progress, then offers to add one.
     */
    @Override
    public final void onCardMissing() {
        view.hideProgress();
        view.showNoCardDialog();
    }

    @Override
    public final void registerOrder(Order order) {
        if (view != null)
            view.showProgress();
        model.placeOrder(order, this);
    }


    @Override
    public final void onOrderRegistered(OrderRegister data) {
        view.hideProgress();
        view.showOrderRegistered(data);
    }

    /**
     * A rejected order shows the model's message through showOrderError, with no retry.
     */
    @Override
    public final void onOrderRejected(String message) {
        view.hideProgress();
        view.showOrderError(message);
    }

    /**
     * onError and onTokenError hide progress and offer to send the order again (code 0).
     */
    @Override
    public final void onError() {
        view.hideProgress();
        view.showRetryDialog("Ocurrio un error inesperado. Vuelve a intentarlo", 0);
    }

    /**
     * Amount problems get a plain alert rather than a dialog that offers a retry.
     */
    @Override
    public final void onAmountError(String message) {
        view.hideProgress();
        view.showAlert(message);
    }

    @Override
    public final void onTokenError() {
        view.hideProgress();
        view.showRetryDialog("La red no esta disponible. Conéctese y vuelva a intentarlo.", 0);
    }

    /**
     * Stock messages use the info dialog, apart from the warning and alert paths.
     */
    @Override
    public final void onStockError(String message) {
        view.hideProgress();
        view.showInfoDialog(message);
    }

    @Override
    public final void onOrderWarning(String message) {
        view.hideProgress();
        view.showWarning(message);
    }
}
