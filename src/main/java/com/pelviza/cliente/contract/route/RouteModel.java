package com.pelviza.cliente.contract.route;

/*contrato del modelo para las rutas*/
public interface RouteModel {

    void loadRoute(Integer routeId, RoutePresenterContract callback);

    /**
     * updateRoute needs the client's first and last names alongside both ids.
     */
    void updateRoute(Integer routeId, Integer clientId, String firstName, String lastName, RoutePresenterContract callback);
}
