/*
 * Binds the two text views of a product-point row holder and later clears them. The constructor
 * looks up each view by id in the row view and stores it on the holder, and unbind sets those
 * fields back to null. Unbind works once per binding.
 */
package com.pelviza.cliente.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class ProductPointAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ProductPointAdapter.ViewHolder target;

    public ProductPointAdapter$ViewHolder_ViewBinding(ProductPointAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mProductText = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mProductText'", TextView.class);
        target.mPointText = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mPointText'", TextView.class);
    }

    @Override
    public final void unbind() {
        ProductPointAdapter.ViewHolder target = this.target;
        if (target != null) {
            // Clearing target first makes any later unbind call throw IllegalStateException
            // instead of touching the holder again.
            this.target = null;
            target.mProductText = null;
            target.mPointText = null;
        } else throw new IllegalStateException("Bindings already cleared.");
    }
}
