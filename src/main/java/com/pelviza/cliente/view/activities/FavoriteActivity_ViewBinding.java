/*
 * Fills the five @BindView fields of a FavoriteActivity from its view tree and clears them again
 * on unbind. Each lookup fails with the field's name when the id is missing or holds a view of
 * another type. unbind may run once; a second call throws.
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

public class FavoriteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private FavoriteActivity target;

    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoText'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mFavoriteRecycler = Utils.findRequiredViewAsType(source, R.id.rv_favorite_list, "field 'mFavoriteRecycler'", RecyclerView.class);
        target.mNoFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.no_favorite, "field 'mNoFavoriteLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a repeated call sees null and throws
        // instead of clearing twice.
        this.target = null;

        target.mToolbar = null;
        target.mInfoText = null;
        target.mProgressBar = null;
        target.mFavoriteRecycler = null;
        target.mNoFavoriteLayout = null;
    }
}
