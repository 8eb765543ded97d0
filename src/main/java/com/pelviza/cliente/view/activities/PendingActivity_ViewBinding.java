/*
 * Binds PendingActivity's @BindView fields to views found in a source view, and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, which throws, naming the quoted
 * field, when the id is absent or the view has the wrong type. unbind nulls the same five fields
 * and can run only once.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class PendingActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, after which null marks the bindings as cleared.
     */
    private PendingActivity target;

    public PendingActivity_ViewBinding(PendingActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoText'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mPendingRecycler = Utils.findRequiredViewAsType(source, R.id.rv_pending_list, "field 'mPendingRecycler'", RecyclerView.class);
        target.mNoPendingLayout = Utils.findRequiredViewAsType(source, R.id.no_pending, "field 'mNoPendingLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PendingActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so a repeated call fails at the check above.
        this.target = null;

        target.mToolbar = null;
        target.mInfoText = null;
        target.mProgressBar = null;
        target.mPendingRecycler = null;
        target.mNoPendingLayout = null;
    }
}
