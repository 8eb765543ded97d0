package com.pelviza.cliente.contract.route;

/*contrato del callback para las rutas*/
public interface RouteModelCallback {

    void onRouteLoaded(Integer routeId);

    /**
     * clientId is a primitive int here, while RouteModel.updateRoute takes an Integer.
     */
    void onRouteSaved(Integer routeId, int clientId, String firstName, String lastName);
}
