/*
 * Connects AddCardActivity's annotated fields to the views of its layout, routes taps on the add
 * button to onClickAdd, and undoes all of it in unbind. The constructor looks up each view by id
 * inside the given root and stores it, with its expected type, in the activity's field. unbind
 * checks that the binding is still active, drops the activity reference, nulls those same fields
 * and detaches the button's listener.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity activity;
    /**
     * Kept separately from mAdd so that unbind can still remove the listener after that field is
     * nulled.
     */
    private View addButtonView;

    public AddCardActivity_ViewBinding(AddCardActivity activity, View view) {
        this.activity = activity;

        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mCardNumber = Utils.findRequiredViewAsType(view, R.id.et_card_number, "field 'mCardNumber'", EditText.class);
        activity.mKindCard = Utils.findRequiredViewAsType(view, R.id.iv_kind_card, "field 'mKindCard'", ImageView.class);
        activity.mMonth = Utils.findRequiredViewAsType(view, R.id.et_month, "field 'mMonth'", EditText.class);
        activity.mYear = Utils.findRequiredViewAsType(view, R.id.et_year, "field 'mYear'", EditText.class);
        activity.mCvv = Utils.findRequiredViewAsType(view, R.id.et_cvv, "field 'mCvv'", EditText.class);
        activity.mEmail = Utils.findRequiredViewAsType(view, R.id.et_email, "field 'mEmail'", EditText.class);

        // The button is looked up once as a plain View, cast for the field and given the listener,
        // so the field and the click source are the same view.
        addButtonView = Utils.findRequiredView(view, R.id.btn_add, "field 'mAdd' and method 'onClickAdd'");
        activity.mAdd = Utils.castView(addButtonView, R.id.btn_add, "field 'mAdd'", Button.class);
        // The debouncing listener drops taps that follow an accepted one too closely, so a burst
        // of taps reaches onClickAdd once.
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onClickAdd(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        AddCardActivity target = this.activity;
        // activity becomes null after the first unbind, so a second call stops here with an
        // exception.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        target.mToolbar = null;
        target.mCardNumber = null;
        target.mKindCard = null;
        target.mMonth = null;
        target.mYear = null;
        target.mCvv = null;
        target.mEmail = null;
        target.mAdd = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
