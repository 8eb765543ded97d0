package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.pelviza.cliente.contract.detail.DetailModel;

/**
 * Model of the order detail screen. The order comes with the screen, so it only keeps the context.
 */
public final class ContextHolder implements DetailModel {
    final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
