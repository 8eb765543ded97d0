/*
 * Binds the eight views of DetailActivity's layout to its fields and releases them again in
 * unbind. The constructor looks each one up by id in the given root, and every lookup is required
 * and typed. unbind nulls the same fields and its own target reference, and after that the object
 * can't be used again.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

/**
 * The activity is kept only so that unbind can clear its fields, and it becomes null once that is
 * done.
 */
public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so the layout
        // must match all eight.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIdText = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mIdText'", TextView.class);
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateText'", TextView.class);
        target.mAddressText = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressText'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusText'", TextView.class);
        target.mPaymentText = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mPaymentText'", TextView.class);
        target.mDetailRecycler = Utils.findRequiredViewAsType(source, R.id.rv_detail_list, "field 'mDetailRecycler'", RecyclerView.class);
        target.mTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalText'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so even a throw partway through leaves this
        // binding marked as spent.
        this.target = null;

        target.mToolbar = null;
        target.mIdText = null;
        target.mDateText = null;
        target.mAddressText = null;
        target.mStatusText = null;
        target.mPaymentText = null;
        target.mDetailRecycler = null;
        target.mTotalText = null;
    }
}
