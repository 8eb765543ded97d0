package com.pelviza.cliente.contract.routeselection;

import com.pelviza.cliente.model.entities.Route;

/*contrato de la vista para la seleccion de ruta*/
public interface RouteSelectionView {

    void showRoute(Route route);

    /**
     * Takes the travel distance and time as one text, e.g. "5.2 km - 14 mins".
     */
    void showTime(String value);
}
