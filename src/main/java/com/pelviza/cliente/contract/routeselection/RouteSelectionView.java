package com.pelviza.cliente.contract.routeselection;

import com.pelviza.cliente.model.entities.Route;

/*contrato de la vista para la seleccion de ruta*/
public interface RouteSelectionView {

    void showRoute(Route route);

    /**
     * The only failure display in this view. It takes a text message.
     */
    void showTime(String value);
}
