package com.pelviza.cliente.contract.route;

/*contrato del callback para las rutas*/
public interface RouteModelCallback {

    void fetchRoute(Integer orderId);

    /**
     * clientId is a primitive int here, while RouteModel.updateRoute takes an Integer.
     */
    void createRoute(Integer orderId, int rate, String option, String comment);
}
