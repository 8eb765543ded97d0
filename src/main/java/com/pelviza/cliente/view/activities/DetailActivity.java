/*
 * Shows one order passed in the intent. onCreate inflates the layout, binds the views with Butter
 * Knife, creates the presenter and sets the toolbar's up arrow to act as back. It then fills the
 * text views from the Pending extra and gives its product list to a DetailAdapter. The presenter
 * is created, but all data is read from the intent directly.
 */
package com.pelviza.cliente.view.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.detail.DetailView;
import com.pelviza.cliente.model.entities.Pending;
import com.pelviza.cliente.presenter.DetailPresenter;
import com.pelviza.cliente.utilities.CurrencyFormatter;
import com.pelviza.cliente.view.adapter.DetailAdapter;

import java.util.Locale;

/**
 * Screen showing one order, passed as the "pending" extra: its data and its product lines.
 */
public class DetailActivity extends BaseActivity implements DetailView {

    DetailPresenter presenter;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_id) TextView mIdText;
    @BindView(R.id.tv_date) TextView mDateText;
    @BindView(R.id.tv_address) TextView mAddressText;
    @BindView(R.id.tv_status) TextView mStatusText;
    @BindView(R.id.tv_payment) TextView mPaymentText;
    @BindView(R.id.rv_detail_list) RecyclerView mDetailRecycler;
    @BindView(R.id.tv_total) TextView mTotalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(DetailActivity.this);

        // The activity serves as both the view and the Context.
        presenter = new DetailPresenter(this, this);

        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Requires a "pending" extra that deserializes to a Pending. Without it, the next line
        // fails on null.
        Pending pending = (Pending) getIntent().getSerializableExtra("pending");
        mIdText.setText("Pedido " + pending.getIdOrder());
        mDateText.setText(pending.getDateOrder());
        mAddressText.setText(pending.getAddress());
        mStatusText.setText(pending.getNameStatus());
        mPaymentText.setText(pending.getPaymentType());
        // The amount is formatted with the device locale and then normalized to dot decimals and
        // ASCII digits. For example, 7 under de_DE formats as "7,00" and becomes "7.00".
        mTotalText.setText(CurrencyFormatter.format(String.format(Locale.getDefault(), "%.2f", pending.getPayment())));

        mDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        // A linear layout manager lists the product lines one after another, top to bottom.
        mDetailRecycler.setAdapter(new DetailAdapter(pending.getProductList()));
    }
}
