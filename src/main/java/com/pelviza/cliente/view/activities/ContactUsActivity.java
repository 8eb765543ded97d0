/*
 * Shows a list of branch contacts and three social buttons that each start an outside intent.
 * Contacts are loaded once, at the end of onCreate, after the toolbar and the list's layout
 * manager are set up. The presenter answers with showContacts or with one of two error dialogs.
 * Neither dialog can be dismissed; its only button retries the load.
 */
package com.pelviza.cliente.view.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.contactus.ContactUsPresenter;
import com.pelviza.cliente.contract.contactus.ContactUsView;
import com.pelviza.cliente.model.entities.ContactUs;
import com.pelviza.cliente.utilities.SocialIntents;
import com.pelviza.cliente.view.adapter.ContactUsAdapter;

import java.util.List;

public class ContactUsActivity extends BaseActivity implements ContactUsView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_branch)
    RecyclerView mBranchRecycler;

    private ContactUsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);

        presenter = new com.pelviza.cliente.presenter.ContactUsPresenter(this, getApplicationContext());
        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBranchRecycler.setLayoutManager(new LinearLayoutManager(this));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs after setLayoutManager, so the adapter set by showContacts has a layout manager to
        // place its rows. It runs once per creation, not on every resume.
        presenter.loadContacts();
    }

    @OnClick(R.id.fb)
    public void onClickFb(View view) {
        // Each social button only starts the intent that SocialIntents builds for this context.
        startActivity(SocialIntents.facebookIntent(this));
    }

    @OnClick(R.id.twitter)
    public void onClickTwitter(View view) {
        startActivity(SocialIntents.twitterIntent(this));
    }

    @OnClick(R.id.instagram)
    public void onClickInstagram(View view) {
        startActivity(SocialIntents.instagramIntent(this));
    }

    @Override
    public void showContacts(List<ContactUs.Contact> contacts) {
        // A new adapter is set for each result, so a retried load replaces the list instead of
        // adding to it.
        ContactUsAdapter adapter = new ContactUsAdapter(contacts, this);
        mBranchRecycler.setAdapter(adapter);
    }

    @Override
    public void showConnectionError(String message) {
        // Not cancelable and with no other button, so the dialog stays until retry is pressed, and
        // the retry may bring it back.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.loadContacts();
            }
        }).create().show();
    }

    @Override
    public void showLoadError(String message) {
        // Handled like a connection error: the only way out of the dialog is retry, which loads
        // the contacts again.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.loadContacts();
            }
        }).create().show();
    }
}
