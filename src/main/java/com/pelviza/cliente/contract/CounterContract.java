package com.pelviza.cliente.contract;

/*contrato del modelo de carga de puntos y su callback*/
public interface CounterContract {

    interface CounterModel {

        void doLoadPoints(CounterPresenterContract presenter);
    }

    interface CounterPresenterContract {

        void onPointsLoaded(Integer points);

        void onPointsError();
    }
}
