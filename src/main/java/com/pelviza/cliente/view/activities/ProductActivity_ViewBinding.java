/*
 * Wires ProductActivity's bound fields and its next-button handler to views looked up in source,
 * and undoes that on unbind. The constructor fails if any required id is missing or refers to a
 * view of another type. unbind may run once, after which the activity's bound fields are null.
 */
package com.pelviza.cliente.view.activities;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Kept so unbind can detach the click listener set below.
   */
  private View nextButton;

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProductRecycler = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mProductRecycler'", RecyclerView.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.cl_total, "field 'mTotalLayout'", ConstraintLayout.class);
    target.mTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    nextButton = view;
    // The debouncing wrapper drops a repeat click that arrives in quick succession, so one double
    // tap does not run onClickNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProductRecycler = null;
    target.mTotalLayout = null;
    target.mTotalText = null;
    target.mProgressBar = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
