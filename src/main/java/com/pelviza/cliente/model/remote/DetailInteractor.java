package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.pelviza.cliente.contract.detail.DetailModel;

/**
 * Model of the order detail screen. The order comes with the screen, so it holds nothing.
 */
public final class DetailInteractor implements DetailModel {

    public DetailInteractor(Context context) {
    }
}
