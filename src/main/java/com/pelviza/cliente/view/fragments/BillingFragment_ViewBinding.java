/*
 * Connects BillingFragment to its inflated layout. It looks up each widget by id and stores it in
 * the matching fragment field. It routes the RUC field's text changes to afterRuc and update
 * button clicks to onClickUpdate, and undoes all of this in unbind. The fragment creates it
 * through ButterKnife.bind in onCreateView and calls unbind from onDestroyView. It keeps the RUC
 * view, its watcher and the button view so unbind can detach exactly the listeners it added.
 */
package com.pelviza.cliente.view.fragments;

import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviza.cliente.R;

public class BillingFragment_ViewBinding implements Unbinder {

    private BillingFragment target;
    private View rucTextView;
    private TextWatcher rucTextWatcher;
    private View updateButtonView;

    public BillingFragment_ViewBinding(final BillingFragment target, View source) {
        this.target = target;
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoText'", TextView.class);
        target.mRucLayout = Utils.findRequiredViewAsType(source, R.id.cl_ruc, "field 'mRucLayout'", ConstraintLayout.class);
        // For the RUC field and the button, the find and the cast are separate steps so the raw
        // view can be kept for removing the listener later. The description names both the field
        // and the method, and appears in the error raised if the id is missing.
        View view = Utils.findRequiredView(source, R.id.et_ruc, "field 'mRucText' and method 'afterRuc'");
        target.mRucText = Utils.castView(view, R.id.et_ruc, "field 'mRucText'", EditText.class);
        rucTextView = view;
        rucTextWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards, so afterRuc runs once per change, with the text as
                // it stands right after the edit. The CharSequence is cast to Editable, which an
                // EditText's text is.
                target.afterRuc(Utils.castParam(s, "onTextChanged", 0,
                        "afterRuc", 0, Editable.class));
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(rucTextWatcher);
        target.mBusinessNameText = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'mBusinessNameText'", EditText.class);
        target.mAddressText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'mUpdateButton' and method 'onClickUpdate'");
        target.mUpdateButton = Utils.castView(view, R.id.btn_update, "field 'mUpdateButton'", Button.class);
        updateButtonView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on one another, so a
        // quick double tap calls onClickUpdate once.
        updateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickUpdate();
            }
        });
    }

    @Override
    public final void unbind() {
        BillingFragment target = this.target;
        // target doubles as the bound flag. Nulling it first makes a second unbind throw instead
        // of touching listeners that are already removed.
        if (target != null) {
            this.target = null;
            target.mProgressBar = null;
            target.mInfoText = null;
            target.mRucLayout = null;
            target.mRucText = null;
            target.mBusinessNameText = null;
            target.mAddressText = null;
            target.mUpdateButton = null;
            ((TextView) rucTextView).removeTextChangedListener(rucTextWatcher);
            // The watcher was removed just above, so later RUC edits no longer reach afterRuc,
            // whose widget fields are now null.
            rucTextWatcher = null;
            rucTextView = null;
            // Detaching the click listener stops onClickUpdate from running after the fields are
            // cleared.
            updateButtonView.setOnClickListener(null);
            updateButtonView = null;
        } else throw new IllegalStateException("Bindings already cleared.");
    }
}
