/*
 * Forwards order tracking between RouteTracker and the view. loadRoute passes an order id to
 * doUpdateRouteInfo, and updateRoute passes a Route to doLoadTravelInfo. The results come back as
 * a Route through onRouteUpdated and as travel text through onRouteInfoLoaded. Each of these is
 * handed straight to the view, with no loading or error state handled here.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.RouteSelectionContract.RouteSelectionModel;
import com.pelviza.cliente.contract.RouteSelectionContract.RouteSelectionPresenterContract;
import com.pelviza.cliente.contract.routeselection.RouteSelectionModelCallback;
import com.pelviza.cliente.contract.routeselection.RouteSelectionView;
import com.pelviza.cliente.model.entities.Route;
import com.pelviza.cliente.model.remote.RouteTracker;

/*Presentador para el seguimiento del pedido*/
public final class RouteDetailPresenter implements RouteSelectionPresenterContract, RouteSelectionModelCallback {

    private final RouteSelectionView view;
    private RouteSelectionModel model;

    public RouteDetailPresenter(RouteSelectionView view, Context context) {
        this.view = view;
        this.model = new RouteTracker(context);
    }

    @Override
    public final void onRouteInfoLoaded(String travelInfo) {
        view.showTime(travelInfo);
    }

    @Override
    public final void onRouteUpdated(Route route) {
        view.showRoute(route);
    }

    @Override
    public final void loadRoute(Integer orderId) {
        // Model calls run with this presenter as the callback, so the results arrive through the
        // two methods above.
        model.doUpdateRouteInfo(orderId, this);
    }

    @Override
    public final void updateRoute(Route route) {
        model.doLoadTravelInfo(route, this);
    }
}
