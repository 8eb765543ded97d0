/*
 * Connects RouteActivity's four annotated fields to views looked up in the given source view, with
 * no click handlers. unbind nulls those fields and the stored activity.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  public RouteActivity_ViewBinding(RouteActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or has a different view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameText'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeText'", TextView.class);
    target.mPromotorImage = Utils.findRequiredViewAsType(source, R.id.cv_promotor, "field 'mPromotorImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    RouteActivity target = this.target;
    // A second unbind call throws, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNameText = null;
    target.mTimeText = null;
    target.mPromotorImage = null;
  }
}
