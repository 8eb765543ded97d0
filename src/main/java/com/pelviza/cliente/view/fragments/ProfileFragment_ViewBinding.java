/*
 * Connects ProfileFragment to its inflated layout. It looks up each widget by id and stores it in
 * the matching fragment field. It routes birthdate text changes to onBirthdateTextChange and
 * update button clicks to onClickUpdate. The fragment creates it through ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView. That call nulls the fields and detaches both
 * listeners. The birthdate view, its watcher and the button view are kept so unbind can remove
 * exactly the listeners added here.
 */
package com.pelviza.cliente.view.fragments;

import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviza.cliente.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {

    private ProfileFragment target;
    private View birthdateTextView;
    private TextWatcher birthdateTextWatcher;
    private View updateButtonView;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mContentLayout'", ConstraintLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoText'", TextView.class);
        target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'mProfileImage'", CircleImageView.class);
        target.mFullNameText = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'mFullNameText'", TextView.class);
        target.mEmailText = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailText'", TextView.class);
        // The find and the cast are separate steps so the raw birthdate view can be kept for
        // removing the watcher. The description names the field and the method, and is used in the
        // error raised if the id is missing.
        View view = Utils.findRequiredView(source, R.id.et_birthdate, "field 'mBirthdateText' and method 'onBirthdateTextChange'");
        target.mBirthdateText = Utils.castView(view, R.id.et_birthdate, "field 'mBirthdateText'", EditText.class);
        birthdateTextView = view;
        birthdateTextWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwarding from onTextChanged means the masking runs while the EditText is still
                // dispatching this change. Its own setText re-enters this watcher once before the
                // equality guard stops it.
                target.onBirthdateTextChange(Utils.castParam(s, "onTextChanged", 0,
                        "onBirthdateTextChange", 0, Editable.class));
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(birthdateTextWatcher);
        target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneText'", EditText.class);
        // The button is looked up only to attach its click; no fragment field holds it, so unbind
        // has no button field to null.
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClickUpdate'");
        updateButtonView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
        // sends one update.
        updateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickUpdate();
            }
        });
    }

    @Override
    public final void unbind() {
        ProfileFragment target = this.target;
        // target works as the bound flag. Nulling it first makes any second unbind throw
        // IllegalStateException.
        if (target != null) {
            this.target = null;
            target.mContentLayout = null;
            target.mProgressBar = null;
            target.mInfoText = null;
            target.mProfileImage = null;
            target.mFullNameText = null;
            target.mEmailText = null;
            target.mBirthdateText = null;
            target.mPhoneText = null;
            ((TextView) birthdateTextView).removeTextChangedListener(birthdateTextWatcher);
            // The watcher was removed just above, so later edits no longer reach
            // onBirthdateTextChange, whose widget fields are now null.
            birthdateTextWatcher = null;
            birthdateTextView = null;
            // Removing the click listener stops onClickUpdate from reading the now-null input
            // fields.
            updateButtonView.setOnClickListener(null);
            updateButtonView = null;
        } else throw new IllegalStateException("Bindings already cleared.");
    }
}
