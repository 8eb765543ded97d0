/*
 * Shows the client's finished orders through a presenter that calls back into this activity as its
 * view. onCreate wires the toolbar and list, then asks for the orders once. showProgress and
 * hideProgress swap a spinner with the list, showOrders sets a fresh adapter, and showEmpty shows
 * the empty layout. A tap clears the order's pending flag and opens DetailActivity with it. Every
 * failure ends in a dialog whose only button loads the orders again.
 */
package com.pelviza.cliente.view.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.CardItemListener;
import com.pelviza.cliente.contract.finishedorders.FinishedOrdersPresenterContract;
import com.pelviza.cliente.contract.finishedorders.FinishedOrdersView;
import com.pelviza.cliente.model.entities.Pending;
import com.pelviza.cliente.presenter.FinishedOrdersPresenter;
import com.pelviza.cliente.view.adapter.PendingAdapter;

import java.util.List;

/**
 * Screen listing the client's finished orders. A tap opens the order's detail.
 */
public class HistoryActivity extends BaseActivity implements FinishedOrdersView {

    /**
     * Takes this activity as both its context and its view.
     */
    FinishedOrdersPresenterContract presenter;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_history_list) RecyclerView mHistoryRecycler;
    @BindView(R.id.no_history) LinearLayout mNoHistoryLayout;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.tv_info) TextView mInfoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        ButterKnife.bind(HistoryActivity.this);

        presenter = new FinishedOrdersPresenter(this, this);

        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called once here, after the presenter and the list exist. Unlike the favourites screen,
        // coming back to this screen does not reload the orders.
        presenter.loadOrders();
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
        mHistoryRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(String message) {
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setText(message);
        mInfoText.setVisibility(View.VISIBLE);
        mHistoryRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showOrders(List<Pending> orders) {
        // Each load replaces the adapter. Its listener is built inline, and only its tap handler
        // does anything.
        mHistoryRecycler.setAdapter(new PendingAdapter(orders, new CardItemListener() {
            @Override
            public void onItemClick(Object item) {
                Pending pending = (Pending) item;
                // The flag is cleared before the order travels as the "pending" extra, so
                // DetailActivity gets it with pending set to false.
                pending.setPending(false);
                navigateWithExtra("pending", pending, DetailActivity.class);
            }

            @Override
            public void onItemLongClick(Object item, int position) {
                // Finished orders cannot be cancelled.
            }
        }));
    }

    @Override
    public void showEmpty() {
        // The list is hidden too, since hideProgress may have made it visible.
        mNoHistoryLayout.setVisibility(View.VISIBLE);
        mHistoryRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Both failure callbacks use the same retry dialog.
        showLoadError(message);
    }

    @Override
    public void showLoadError(String message) {
        // The dialog can't be cancelled, so the user leaves it only by retrying the load.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadOrders();
                    }
                }).create().show();
    }
}
