package com.pelviza.cliente.contract.route;

import com.pelviza.cliente.model.entities.Route;

/*contrato de la vista para las rutas*/
public interface RouteView {

    void hideLoading();

    void showPromoter(Route data);

    void showError(String message);

    void showRetryError(String message);

    void showLoading();

    /**
     * Takes no arguments, while showPromoter carries the Route itself.
     */
    void showQualifiedSuccess();
}
