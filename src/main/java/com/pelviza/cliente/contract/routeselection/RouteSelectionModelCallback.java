package com.pelviza.cliente.contract.routeselection;

import com.pelviza.cliente.model.entities.Route;

/*contrato del callback para la seleccion de ruta*/
public interface RouteSelectionModelCallback {

    /**
     * Mirrors RouteSelectionModel, with one call by id and one with the Route.
     */
    void loadRoute(Integer orderId);

    void updateRoute(Route route);
}
