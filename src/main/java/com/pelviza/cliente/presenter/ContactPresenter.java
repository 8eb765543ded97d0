package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.detail.DetailModel;
import com.pelviza.cliente.contract.detail.DetailPresenter;
import com.pelviza.cliente.contract.detail.DetailView;
import com.pelviza.cliente.model.remote.ContextHolder;

public final class ContactPresenter implements DetailPresenter {

    private final DetailView view;
    private DetailModel model;

    /**
     * Builds the model from context via ContextHolder and stores the view as given.
     */
    public ContactPresenter(DetailView view, Context context) {
        this.view = view;
        this.model = new ContextHolder(context);
    }

}
