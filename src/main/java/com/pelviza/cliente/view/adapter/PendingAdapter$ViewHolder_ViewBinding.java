/*
 * Connects the id, address, status and date text fields of a pending-order row holder to the views
 * in its layout, and clears them on unbind. ButterKnife.bind finds this class by its name and
 * calls this constructor.
 */
package com.pelviza.cliente.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class PendingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PendingAdapter.ViewHolder target;

    public PendingAdapter$ViewHolder_ViewBinding(PendingAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup throws if its id is missing from the inflated row or is not a TextView, and
        // the error names the field through the quoted string.
        target.mIdText = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mIdText'", TextView.class);
        target.mAddressText = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressText'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusText'", TextView.class);
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateText'", TextView.class);
    }

    @Override
    public final void unbind() {
        PendingAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIdText = null;
        target.mAddressText = null;
        target.mStatusText = null;
        target.mDateText = null;
    }
}
