package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Route;

/*contrato del modelo de la calificacion del promotor y de su presentador*/
public interface RouteContract {

    interface RouteModel {

        void doLoadRouteMap(Integer orderId, RoutePresenterContract presenter);

        void doRateDriver(Integer idEmployee, Integer rate, String valorationOp, String otherValoration, RoutePresenterContract presenter);
    }

    interface RoutePresenterContract {

        void onRouteLoaded(Route route);

        void onDriverRated();

        void onError(String message);

        void onFailure(String message);
    }
}
