package com.pelviza.cliente.contract.routeselection;

import com.pelviza.cliente.model.entities.Route;

/*contrato del presentador para la seleccion de ruta*/
public interface RouteSelectionPresenterContract {

    /**
     * Delivers the full Route, which RouteSelectionView.showRoute also accepts.
     */
    void onRouteChosen(Route data);

    void onRouteError(String message);
}
