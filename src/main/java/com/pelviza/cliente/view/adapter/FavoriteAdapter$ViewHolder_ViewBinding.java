/*
 * Connects the three text fields of a favorite row holder to the matching views in the row layout,
 * and clears them again on unbind. ButterKnife.bind finds this class by its name and calls this
 * constructor.
 */
package com.pelviza.cliente.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FavoriteAdapter.ViewHolder target;

    public FavoriteAdapter$ViewHolder_ViewBinding(FavoriteAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view found is not a
        // TextView, and the quoted field name goes into that error message.
        target.mAddressText = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressText'", TextView.class);
        target.mReferenceText = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'mReferenceText'", TextView.class);
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameText'", TextView.class);
    }

    @Override
    public final void unbind() {
        FavoriteAdapter.ViewHolder target = this.target;
        // A second unbind throws here because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAddressText = null;
        target.mReferenceText = null;
        target.mNameText = null;
    }
}
