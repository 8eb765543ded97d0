/*
 * Connects a point-product row holder's name, price and quantity texts and its subtract and add
 * floating buttons to the row layout, and clears all five on unbind. ButterKnife.bind locates this
 * class by name and invokes this constructor.
 */
package com.pelviza.cliente.view.adapter;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class PointAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PointAdapter.ViewHolder target;

    public PointAdapter$ViewHolder_ViewBinding(PointAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the row layout lacks the id or holds a view of
        // another type. The quoted field name appears in that message.
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameText'", TextView.class);
        target.mPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceText'", TextView.class);
        target.mQuantityText = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mQuantityText'", TextView.class);
        // The two buttons are looked up as FloatingActionButton, so the layout must use that class
        // or a subclass for these ids.
        target.mSubtractFloating = Utils.findRequiredViewAsType(source, R.id.fab_subtract, "field 'mSubtractFloating'", FloatingActionButton.class);
        target.mAddFloating = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mAddFloating'", FloatingActionButton.class);
    }

    @Override
    public final void unbind() {
        PointAdapter.ViewHolder target = this.target;
        // A repeated unbind throws, since target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNameText = null;
        target.mPriceText = null;
        target.mQuantityText = null;
        target.mSubtractFloating = null;
        target.mAddFloating = null;
    }
}
