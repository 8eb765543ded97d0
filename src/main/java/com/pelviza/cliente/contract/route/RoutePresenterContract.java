package com.pelviza.cliente.contract.route;

import com.pelviza.cliente.model.entities.Route;

/*contrato del presentador para las rutas*/
public interface RoutePresenterContract {

    void onRouteCleared();

    void onRouteSelected(Route data);

    /**
     * onError and onMessage both take text, and RouteView mirrors them with showError and
     * showRetryError.
     */
    void onError(String message);

    void onMessage(String message);
}
