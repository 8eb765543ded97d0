package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelviza.cliente.R;

/**
 * Binds CardActivity's views and the add-card button's click handler. unbind clears every one of
 * these references.
 */
public class CardActivity_ViewBinding implements Unbinder {
    private CardActivity activity;
    private View addCardButtonView;

    public CardActivity_ViewBinding(CardActivity activity, View view) {
        this.activity = activity;

        activity.mToolbar = butterknife.a.b.a(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mInfoText = butterknife.a.b.a(view, R.id.tv_info, "field 'mInfoText'", TextView.class);
        activity.mProgressBar = butterknife.a.b.a(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        activity.mEmptyCardLayout = butterknife.a.b.a(view, R.id.no_card_list, "field 'mEmptyCardLayout'", LinearLayout.class);
        activity.mCardRecycler = butterknife.a.b.a(view, R.id.rv_cards, "field 'mCardRecycler'", RecyclerView.class);

        // The add-card button view is kept in a field so unbind can detach its click listener.
        addCardButtonView = butterknife.a.b.a(view, R.id.btn_add_card, "field 'mAddCardButton' and method 'onClickAddCard'");
        activity.mAddCardButton = butterknife.a.b.b(addCardButtonView, R.id.btn_add_card, "field 'mAddCardButton'", Button.class);
        addCardButtonView.setOnClickListener(new butterknife.a.a() {
            @Override
            public final void a(View clickedView) {
                // A click on the add-card button goes straight to onClickAddCard.
                activity.onClickAddCard(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        CardActivity target = this.activity;
        // A second unbind throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The activity reference is taken locally and the field is nulled first, so the binding
        // counts as cleared.
        this.activity = null;
        target.mToolbar = null;
        target.mInfoText = null;
        target.mProgressBar = null;
        target.mEmptyCardLayout = null;
        target.mCardRecycler = null;
        target.mAddCardButton = null;
        // Removing the listener stops clicks from reaching the activity after unbind.
        addCardButtonView.setOnClickListener(null);
        addCardButtonView = null;
    }
}
