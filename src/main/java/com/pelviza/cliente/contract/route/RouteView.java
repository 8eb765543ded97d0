package com.pelviza.cliente.contract.route;

import com.pelviza.cliente.model.entities.Route;

/*contrato de la vista para las rutas*/
public interface RouteView {

    void hideProgress();

    void showRoute(Route data);

    void showError(String message);

    void showMessage(String message);

    void showProgress();

    /**
     * Takes no arguments, while showRoute carries the Route itself.
     */
    void showEmpty();
}
