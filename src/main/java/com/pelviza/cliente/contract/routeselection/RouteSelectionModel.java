package com.pelviza.cliente.contract.routeselection;

import com.pelviza.cliente.model.entities.Route;

/*contrato del modelo para la seleccion de ruta*/
public interface RouteSelectionModel {

    void selectRoute(Route route, RouteSelectionPresenterContract callback);

    /**
     * Loads by id, while selectRoute takes a whole Route. Both answer through callback.
     */
    void loadRoute(Integer routeId, RouteSelectionPresenterContract callback);
}
