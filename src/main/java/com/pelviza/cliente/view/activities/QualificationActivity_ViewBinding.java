/*
 * Connects QualificationActivity's annotated fields to views looked up in the given source view,
 * and routes clicks on btn_qualify to onClickQualify through a ButterKnife click listener that
 * drops rapid repeat clicks. unbind undoes this by clearing every field and the click listener.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null here marks the bindings as already released.
   */
  private QualificationActivity target;

  /**
   * Kept only so unbind can remove the listener from the button.
   */
  private View qualifyButton;

  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or has a different view type, and the
    // quoted text names the field in that failure.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPromotorImage = Utils.findRequiredViewAsType(source, R.id.cv_promotor, "field 'mPromotorImage'", CircleImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameText'", TextView.class);
    target.mQualificationRating = Utils.findRequiredViewAsType(source, R.id.rb_qualification, "field 'mQualificationRating'", RatingBar.class);
    target.mQualificationSpinner = Utils.findRequiredViewAsType(source, R.id.sp_qualification, "field 'mQualificationSpinner'", Spinner.class);
    target.mCommentaryText = Utils.findRequiredViewAsType(source, R.id.et_commentary, "field 'mCommentaryText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qualify, "method 'onClickQualify'");
    qualifyButton = view;
    // The anonymous listener holds target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickQualify();
      }
    });
  }

  @Override
  public void unbind() {
    QualificationActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPromotorImage = null;
    target.mNameText = null;
    target.mQualificationRating = null;
    target.mQualificationSpinner = null;
    target.mCommentaryText = null;

    // Drops the listener so the button stops referencing the activity.
    qualifyButton.setOnClickListener(null);
    qualifyButton = null;
  }
}
