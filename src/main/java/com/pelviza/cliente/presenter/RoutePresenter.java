/*
 * Connects the promoter rating screen to OrderRating. fetchRoute asks for an order's route and
 * onRouteLoaded shows its promoter. createRoute shows loading and sends the rating, and every
 * rating outcome (success, error, failure) hides the loading before reporting.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.RouteContract.RouteModel;
import com.pelviza.cliente.contract.RouteContract.RoutePresenterContract;
import com.pelviza.cliente.contract.route.RouteModelCallback;
import com.pelviza.cliente.contract.route.RouteView;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.model.remote.OrderRating;

/*Presentador para calificar al promotor*/
public final class RoutePresenter implements RoutePresenterContract, RouteModelCallback {

    private final RouteView view;
    private RouteModel model;

    public RoutePresenter(RouteView view, Context context) {
        this.view = view;
        this.model = new OrderRating(context);
    }

    @Override
    public final void onRouteLoaded(Route route) {
        // No hideLoading here, because fetchRoute never shows loading.
        view.showPromoter(route);
    }

    @Override
    public final void onDriverRated() {
        view.hideLoading();
        view.showQualifiedSuccess();
    }

    @Override
    public final void onError(String message) {
        view.hideLoading();
        view.showError(message);
    }

    @Override
    public final void onFailure(String message) {
        // A failure offers a retry, while onError only shows the message.
        view.hideLoading();
        view.showRetryError(message);
    }

    @Override
    public final void fetchRoute(Integer orderId) {
        model.doLoadRouteMap(orderId, this);
    }

    /**
     * The screen knows only the order, so the order id is sent in the employee id's place.
     */
    @Override
    public final void createRoute(Integer orderId, int rate, String option, String comment) {
        // This is the only place loading is shown. It is cleared by onDriverRated, onError or
        // onFailure.
        view.showLoading();
        model.doRateDriver(orderId, rate, option, comment, this);
    }
}
