/*
 * Looks up the card number text and brand icon in an item view and stores them on a
 * CardAdapter.ViewHolder. unbind clears both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.pelviza.cliente.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class CardAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private CardAdapter.ViewHolder target;

    public CardAdapter$ViewHolder_ViewBinding(CardAdapter.ViewHolder holder, View view)
    {
        this.target = holder;
        // findRequiredViewAsType throws if the ID is absent or the view is not of the requested
        // class.
        holder.mNumberCard = Utils.findRequiredViewAsType(view, R.id.tv_number_card, "field 'mNumberCard'", TextView.class);
        holder.mIdentifier = Utils.findRequiredViewAsType(view, R.id.iv_identifier, "field 'mIdentifier'",
                ImageView.class);
    }

    public void unbind()
    {
        CardAdapter.ViewHolder holder = target;
        if (holder != null)
        {
            target = null;
            holder.mNumberCard = null;
            holder.mIdentifier = null;
        }
        else
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
