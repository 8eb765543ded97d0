/*
 * Fills the five @BindView fields of a HistoryActivity from its view tree and clears them again on
 * unbind. Each lookup fails with the field's name when the id is missing or holds a view of
 * another type. unbind may run once; any later call throws.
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

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private HistoryActivity target;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view is not of the given class; the
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoText'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mHistoryRecycler'", RecyclerView.class);
        target.mNoHistoryLayout = Utils.findRequiredViewAsType(source, R.id.no_history, "field 'mNoHistoryLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call sees null and throws.
        this.target = null;

        target.mToolbar = null;
        target.mInfoText = null;
        target.mProgressBar = null;
        target.mHistoryRecycler = null;
        target.mNoHistoryLayout = null;
    }
}
