package com.pelviza.cliente.contract.route;

/*contrato del callback para las rutas*/
public interface RouteModelCallback {

    void fetchRoute(Integer orderId);

    /**
     * rate is a primitive int here, while RouteContract.RouteModel.doRateDriver takes an Integer.
     */
    void createRoute(Integer orderId, int rate, String option, String comment);
}
