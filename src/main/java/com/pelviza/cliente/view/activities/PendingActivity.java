/*
 * Shows the user's pending orders in a list and lets them open or delete one. onCreate binds the
 * views and builds a PendingOrdersPresenter with this activity as its view. Each onResume asks the
 * presenter to load the list, and the presenter answers through the PendingView methods:
 * showProgress, hideProgress, showPending, showEmpty and showLoadError. A tap opens DetailActivity
 * with the order as the "pending" extra. A long press asks for confirmation and calls
 * deletePending, whose success comes back in showPendingDeleted to drop the row from the adapter.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.CardItemListener;
import com.pelviza.cliente.contract.PendingListCallback;
import com.pelviza.cliente.contract.pending.PendingModelCallback;
import com.pelviza.cliente.contract.pending.PendingView;
import com.pelviza.cliente.model.entities.Pending;
import com.pelviza.cliente.presenter.PendingOrdersPresenter;
import com.pelviza.cliente.view.adapter.PendingAdapter;

import java.util.List;

public class PendingActivity extends BaseActivity implements PendingView {

    /**
     * Kept as the callback interface and created in onCreate; onResume, both retry dialogs and the
     * delete confirmation all call through it.
     */
    PendingModelCallback presenter;
    private PendingAdapter adapter;

    /**
     * Filled by ButterKnife.bind in onCreate (see PendingActivity_ViewBinding) and null before
     * that call.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_pending_list) RecyclerView mPendingRecycler;
    @BindView(R.id.no_pending) LinearLayout mNoPendingLayout;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.tv_info) TextView mInfoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending);

        // Binding must run before any bound view is used below, or mToolbar and mPendingRecycler
        // would still be null.
        ButterKnife.bind(PendingActivity.this);

        // Created in onCreate so it already exists when the first onResume calls loadPending on
        // it.
        presenter = new PendingOrdersPresenter(this, this);

        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a layout manager the RecyclerView lays out no rows.
        mPendingRecycler.setLayoutManager(new LinearLayoutManager(this));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, not only once in onCreate, so coming back to this screen fetches
        // the list again.
        presenter.loadPending();
    }

    @Override
    public void hideProgress() {
        // Reverses showProgress. The empty-state layout is left as it is, because showEmpty and
        // showPending manage it.
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
        mPendingRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(String message) {
        // The list is hidden while loading, and message replaces whatever text tv_info held.
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setText(message);
        mInfoText.setVisibility(View.VISIBLE);
        mPendingRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showPending(List<Pending> pendingList) {
        // A new adapter is built for each loaded list, so showPendingDeleted works on the list
        // held by the current adapter.
        adapter = new PendingAdapter(pendingList, new CardItemListener() {
            @Override
            public void onItemClick(Object item) {
                // CardItemListener hands the item over as Object, so it is cast back.
                // setPending(true) marks the order before it goes out as the "pending" extra, so
                // DetailActivity receives the flag with the order.
                final Pending pending = (Pending) item;
                pending.setPending(true);
                navigateWithExtra("pending", pending, DetailActivity.class);
            }

            @Override
            public void onItemLongClick(Object item, final int position) {
                // Final so the dialog's listener can capture it. The dialog is not cancelable, so
                // the user must press accept or cancel.
                final Pending pending = (Pending) item;
                new AlertDialog.Builder(PendingActivity.this)
                        .setMessage("¿Desea eliminar el pedido " + pending.getIdOrder() + " ?")
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The adapter position is passed through the presenter and comes
                                // back in showPendingDeleted. It must still match the row when the
                                // delete completes.
                                presenter.deletePending(pending, position);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create()
                        .show();
            }
        });
        mPendingRecycler.setAdapter(adapter);
        // Hides the empty-state layout in case an earlier load showed it; the recycler's own
        // visibility is left to hideProgress.
        mNoPendingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError(String message) {
        // The only button retries the load, and since the dialog is not cancelable it stays until
        // that button is pressed.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadPending();
                    }
                }).create().show();
    }

    @Override
    public void showDeleteError(String message) {
        // Retry here reloads the whole list through loadPending.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadPending();
                    }
                }).create().show();
    }

    @Override
    public void showPendingDeleted(final int position) {
        // The local callback only checks for an empty list, and it is called synchronously further
        // down.
        PendingListCallback callback = new PendingListCallback() {
            @Override
            public void onListUpdated(List<Pending> pendingList) {
                if (pendingList.size() == 0) {
                    showEmpty();
                }
            }
        };
        // Removing from the adapter's list before notifyItemRemoved keeps the data and the
        // recycler in step. For example, with 3 orders and position 1 the list drops to 2, and the
        // row below moves up by one.
        adapter.pendings.remove(position);
        // notifies the recycler about the removed row
        adapter.notifyItemRemoved(position);
        // After the last order is removed the size is 0, which switches to the empty layout
        // through showEmpty.
        callback.onListUpdated(adapter.pendings);
        Toast.makeText(PendingActivity.this, "Pedido eliminado correctamente", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        // Hides the recycler so the empty-state layout takes its place until showPending hides
        // that layout again.
        mNoPendingLayout.setVisibility(View.VISIBLE);
        mPendingRecycler.setVisibility(View.GONE);
    }
}
