/*
 * Connects a product row holder's name, price and quantity texts, its product image and its
 * subtract and add floating buttons to the row layout. On unbind it nulls all six again.
 * ButterKnife.bind finds this class by its name and calls the constructor with the holder and the
 * inflated row.
 */
package com.pelviza.cliente.view.adapter;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductAdapter.ViewHolder target;

    public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row has no view with that id or the view is of a different
        // class. The message names the field from the quoted string.
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameText'", TextView.class);
        target.mPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceText'", TextView.class);
        target.mQuantityText = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mQuantityText'", TextView.class);
        // The image view is what Picasso later loads the product picture into.
        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mProductImage'", ImageView.class);
        target.mSubtractFloating = Utils.findRequiredViewAsType(source, R.id.fab_subtract, "field 'mSubtractFloating'",
                FloatingActionButton.class);
        target.mAddFloating = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mAddFloating'", FloatingActionButton.class);
    }

    @Override
    public final void unbind() {
        ProductAdapter.ViewHolder target = this.target;
        // Only one unbind is allowed; the second finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNameText = null;
        target.mPriceText = null;
        target.mQuantityText = null;
        target.mProductImage = null;
        target.mSubtractFloating = null;
        target.mAddFloating = null;
    }
}
