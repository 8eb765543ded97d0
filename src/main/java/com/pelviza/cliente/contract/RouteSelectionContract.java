package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Route;

/*contrato del modelo del seguimiento del pedido y de su presentador*/
public interface RouteSelectionContract {

    interface RouteSelectionModel {

        void doLoadTravelInfo(Route route, RouteSelectionPresenterContract presenter);

        void doUpdateRouteInfo(Integer orderId, RouteSelectionPresenterContract presenter);
    }

    interface RouteSelectionPresenterContract {

        void onRouteInfoLoaded(String travelInfo);

        void onRouteUpdated(Route route);
    }
}
