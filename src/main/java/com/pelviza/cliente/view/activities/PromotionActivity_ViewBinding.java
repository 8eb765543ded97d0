/*
 * Assigns PromotionActivity's five bound view fields from views found in source, and clears them
 * again on unbind. Each lookup names the field it fills, so a missing or mistyped view fails with
 * that name in the message. No click handlers are set, so unbind only has fields to null.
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

public class PromotionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private PromotionActivity target;

  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoText'", TextView.class);
    target.mNoPromotionLayout = Utils.findRequiredViewAsType(source, R.id.no_promotion, "field 'mNoPromotionLayout'", LinearLayout.class);
    target.mPromotionRecycler = Utils.findRequiredViewAsType(source, R.id.rv_promotion_list, "field 'mPromotionRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mInfoText = null;
    target.mNoPromotionLayout = null;
    target.mPromotionRecycler = null;
  }
}
