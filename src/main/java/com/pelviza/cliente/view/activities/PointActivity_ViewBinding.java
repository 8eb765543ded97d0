/*
 * Binds PointActivity's @BindView fields to views found in a source view, and clears them again.
 * The constructor looks up each of the six ids with findRequiredViewAsType, which throws, naming
 * the quoted field, when the id is absent or the view is not of the expected type. unbind nulls
 * the same fields and may be called only once per binding.
 */
package com.pelviza.cliente.view.activities;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class PointActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, after which null marks the bindings as cleared.
     */
    private PointActivity target;

    public PointActivity_ViewBinding(PointActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPointText = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mPointText'", TextView.class);
        target.mProductRecycler = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mProductRecycler'", RecyclerView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mContentLayout'", ConstraintLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoText'", TextView.class);
    }

    @Override
    public void unbind() {
        PointActivity target = this.target;
        // A second unbind throws instead of silently succeeding, because the target reference has
        // already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPointText = null;
        target.mProductRecycler = null;
        target.mContentLayout = null;
        target.mProgressBar = null;
        target.mInfoText = null;
    }
}
