/*
 * Loads the user's points through PointsLoader and shows them on CounterView's counter. loadPoints
 * shows progress when a view is attached, then passes this presenter to the model. Both callbacks
 * hide progress, and only success shows a value.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.CounterContract.CounterModel;
import com.pelviza.cliente.contract.counter.CounterModelCallback;
import com.pelviza.cliente.contract.CounterContract.CounterPresenterContract;
import com.pelviza.cliente.contract.counter.CounterView;
import com.pelviza.cliente.model.remote.PointsLoader;

/*Presentador de carga del contador */
public final class CounterPresenter implements CounterPresenterContract, CounterModelCallback {

    private final CounterView view;
    private CounterModel model;

    public CounterPresenter(CounterView view, Context context) {
        this.view = view;
        this.model = new PointsLoader(context);
    }

    /**
     * The failure carries no message, so hiding progress is the only visible effect.
     */
    @Override
    public final void onPointsError() {
        view.hideProgress();
    }

    @Override
    public final void onPointsLoaded(Integer points) {
        view.hideProgress();
        view.showCounter(points);
    }

    @Override
    public final void loadPoints() {
        if (view != null)
            view.showProgress();
        model.doLoadPoints(this);
    }
}
