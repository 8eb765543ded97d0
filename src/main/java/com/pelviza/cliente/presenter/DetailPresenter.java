package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.detail.DetailModel;
import com.pelviza.cliente.contract.detail.DetailView;
import com.pelviza.cliente.model.remote.DetailInteractor;

public final class DetailPresenter implements com.pelviza.cliente.contract.detail.DetailPresenter {

    private final DetailView view;
    private DetailModel model;

    /**
     * Builds the model from context via DetailInteractor and stores the view as given.
     */
    public DetailPresenter(DetailView view, Context context) {
        this.view = view;
        this.model = new DetailInteractor(context);
    }

}
