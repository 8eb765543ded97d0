/*
 * Binds MainActivity's views and click handlers from a root view, and undoes that binding. The
 * constructor looks up each required view, stores it in the activity's fields and wires
 * tv_address, btn_next and fab_location to onClickAddress, onClickNext and onClickLocation. unbind
 * clears the same fields and listeners.
 */
package com.pelviza.cliente.view.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View addressTextView;

  private View nextButtonView;

  private View locationButtonView;

  /**
   * The lookups are required, so a missing id fails here instead of leaving a null field; each
   * description string names the field or method for that failure.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'",
      NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'",
      DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mAddressText' and method 'onClickAddress'");
    target.mAddressText = Utils.castView(view, R.id.tv_address, "field 'mAddressText'",
      TextView.class);
    addressTextView = view;
    // The debouncing listener drops rapid repeat clicks such as a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickAddress(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'onClickNext'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickNext();
      }
    });
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersion'", TextView.class);
    // fab_location binds only its method; no field holds it.
    view = Utils.findRequiredView(source, R.id.fab_location, "method 'onClickLocation'");
    locationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickLocation(clickedView);
      }
    });
  }

  @Override public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mAddressText = null;
    target.mNextButton = null;
    target.mVersion = null;

    addressTextView.setOnClickListener(null);
    addressTextView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;
  }
}
