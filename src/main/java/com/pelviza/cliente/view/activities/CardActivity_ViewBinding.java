/*
 * Connects CardActivity's annotated fields to the views of its layout, sends taps on the add-card
 * button to onClickAddCard, and releases all of it again in unbind. The constructor finds each
 * view by id in the given root and assigns it with its expected type. unbind refuses to run twice,
 * drops the activity reference, nulls every bound field and detaches the button's listener.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class CardActivity_ViewBinding implements Unbinder {
    private CardActivity activity;
    /**
     * Held so that unbind can remove the click listener after mAddCardButton has been nulled.
     */
    private View addCardButtonView;

    public CardActivity_ViewBinding(CardActivity activity, View view) {
        this.activity = activity;

        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mInfoText = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'mInfoText'", TextView.class);
        activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        activity.mEmptyCardLayout = Utils.findRequiredViewAsType(view, R.id.no_card_list, "field 'mEmptyCardLayout'", LinearLayout.class);
        activity.mCardRecycler = Utils.findRequiredViewAsType(view, R.id.rv_cards, "field 'mCardRecycler'", RecyclerView.class);

        // One lookup feeds both the field and the listener, so the shown button and the click
        // source cannot differ.
        addCardButtonView = Utils.findRequiredView(view, R.id.btn_add_card, "field 'mAddCardButton' and method 'onClickAddCard'");
        activity.mAddCardButton = Utils.castView(addCardButtonView, R.id.btn_add_card, "field 'mAddCardButton'", Button.class);
        // The debouncing listener drops taps that come too close together, so a fast double tap
        // calls onClickAddCard once.
        addCardButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onClickAddCard(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        CardActivity target = this.activity;
        // The first unbind nulls activity, so a second call ends here with an exception.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        target.mToolbar = null;
        target.mInfoText = null;
        target.mProgressBar = null;
        target.mEmptyCardLayout = null;
        target.mCardRecycler = null;
        target.mAddCardButton = null;
        addCardButtonView.setOnClickListener(null);
        addCardButtonView = null;
    }
}
