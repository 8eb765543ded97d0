/*
 * Connects WelcomeActivity's widget fields to views in the given layout and routes the login
 * button's clicks to onLoginGoogle; unbind reverses this. The constructor throws when a required
 * view ID is missing or has the wrong type. unbind works once per binding.
 */
package com.pelviza.cliente.view.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class WelcomeActivity_ViewBinding implements Unbinder
{
    private WelcomeActivity target;
    private View loginButtonView;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source)
    {
        this.target = target;
        // The description string names the field and method in the error raised if the view is
        // missing.
        View view = Utils.findRequiredView(source, R.id.btn_login_gmail,
                "field 'mLoginGmailButton' and method 'onLoginGoogle'");
        target.mLoginGmailButton = Utils.castView(view, R.id.btn_login_gmail, "field 'mLoginGmailButton'",
                Button.class);
        // Kept so that unbind can remove the click listener later.
        this.loginButtonView = view;
        // The debouncing listener ignores clicks that follow one another too closely, so a quick
        // double tap does not run onLoginGoogle twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                target.onLoginGoogle(clickedView);
            }
        });
        target.mTermsCondifition = Utils.findRequiredViewAsType(source, R.id.cb_terms_conditions, "field 'mTermsCondifition'",
                CheckBox.class);
        target.mInitial = Utils.findRequiredViewAsType(source, R.id.vv_initial, "field 'mInitial'", VideoView.class);
        target.mTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'mTerms'", TextView.class);
    }

    public void unbind()
    {
        WelcomeActivity target = this.target;
        if (target != null)
        {
            this.target = null;
            target.mLoginGmailButton = null;
            target.mTermsCondifition = null;
            target.mInitial = null;
            target.mTerms = null;
            // Clearing the listener drops the anonymous listener's reference to the activity.
            loginButtonView.setOnClickListener(null);
            loginButtonView = null;
        }
        else
        {
            // A second unbind lands here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
