/*
 * Looks up the quantity, product, price and subtotal text views in a detail row and stores them on
 * a DetailAdapter.ViewHolder. unbind nulls those four fields and the target, so a second call
 * throws IllegalStateException. Any missing or wrongly typed view makes the constructor throw.
 */
package com.pelviza.cliente.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class DetailAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private DetailAdapter.ViewHolder target;

    public DetailAdapter$ViewHolder_ViewBinding(DetailAdapter.ViewHolder holder, View view)
    {
        this.target = holder;
        holder.mQuantityText = Utils.findRequiredViewAsType(view, R.id.tv_quantity, "field 'mQuantityText'", TextView.class);
        holder.mProductText = Utils.findRequiredViewAsType(view, R.id.tv_product, "field 'mProductText'", TextView.class);
        holder.mPriceText = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mPriceText'", TextView.class);
        holder.mSubtotalText = Utils.findRequiredViewAsType(view, R.id.tv_subtotal, "field 'mSubtotalText'", TextView.class);
    }

    public void unbind()
    {
        DetailAdapter.ViewHolder holder = target;
        if (holder != null)
        {
            target = null;
            holder.mQuantityText = null;
            holder.mProductText = null;
            holder.mPriceText = null;
            holder.mSubtotalText = null;
        }
        else
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
