/*
 * Holds the references that unbind has to release. The constructor looks up the views it needs in
 * the given root and stores each one, either on ContactUsActivity or in the fields below. It also
 * attaches debounced listeners that forward taps to the activity's onClickFb, onClickTwitter and
 * onClickInstagram. unbind removes the listeners and nulls every reference, and after that the
 * object is spent.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

/**
 * Binds ContactUsActivity's toolbar and list, and the three social buttons' click handlers. unbind
 * clears every one of these references.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is how a second unbind is detected.
     */
    private ContactUsActivity activity;
    private View fbView;
    private View twitterView;
    private View instagramView;

    public ContactUsActivity_ViewBinding(final ContactUsActivity activity, View view) {
        this.activity = activity;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain every id used here.
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mBranchRecycler = Utils.findRequiredViewAsType(view, R.id.rv_branch, "field 'mBranchRecycler'", RecyclerView.class);

        fbView = Utils.findRequiredView(view, R.id.fb, "method 'onClickFb'");
        // Butter Knife's debouncing listener ignores further clicks until the main thread's next
        // pass, so a double tap opens a page once.
        fbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onClickFb(clickedView);
            }
        });
        twitterView = Utils.findRequiredView(view, R.id.twitter, "method 'onClickTwitter'");
        twitterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onClickTwitter(clickedView);
            }
        });
        instagramView = Utils.findRequiredView(view, R.id.instagram, "method 'onClickInstagram'");
        instagramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onClickInstagram(clickedView);
            }
        });
    }

    @Override
    public final void unbind() {
        ContactUsActivity target = this.activity;
        // A second unbind throws instead of passing silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        target.mToolbar = null;
        target.mBranchRecycler = null;
        // The listeners are removed because each one refers to the activity, and the views may
        // outlive it.
        fbView.setOnClickListener(null);
        fbView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
    }
}
