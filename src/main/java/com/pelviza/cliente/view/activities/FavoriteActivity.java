/*
 * Shows the client's saved addresses through a presenter that calls back into this activity as its
 * view. onResume asks for the list, showProgress and hideProgress swap a spinner with the list,
 * and showFavorites or showEmpty fill the screen. A tap wraps the address in a new Order for
 * ProductActivity. A long press asks for confirmation; the presenter then deletes by id and
 * answers with showDeleted for the same position, which edits the adapter's list in place. Load
 * failures and delete failures both end in one dialog whose only button reloads the list.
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
import com.pelviza.cliente.contract.favorite.FavoritePresenter;
import com.pelviza.cliente.contract.favorite.FavoriteView;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.presenter.FavoritesPresenter;
import com.pelviza.cliente.view.adapter.FavoriteAdapter;

import java.util.List;

/**
 * Lists the client's favorite addresses. A tap starts an order from that address, a long press
 * deletes it after confirmation. The list is reloaded in onResume.
 */
public class FavoriteActivity extends BaseActivity implements FavoriteView, CardItemListener {

    /**
     * Built in onCreate with this activity as both its context and its view, so every presenter
     * callback lands in the methods below.
     */
    FavoritePresenter presenter;
    /**
     * Replaced on each showFavorites. showDeleted edits this adapter's list, so a delete answer
     * must follow a load that reached showFavorites.
     */
    private FavoriteAdapter adapter;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rv_favorite_list) RecyclerView mFavoriteRecycler;
    @BindView(R.id.no_favorite) LinearLayout mNoFavoriteLayout;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.tv_info) TextView mInfoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        ButterKnife.bind(this);

        // Created after ButterKnife.bind so the bound views exist before any callback. It is also
        // created before onResume, which is the first to use it.
        presenter = new FavoritesPresenter(this, this);

        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mFavoriteRecycler.setLayoutManager(new LinearLayoutManager(this));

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
        // Loading here rather than in onCreate fetches the list again each time the screen comes
        // back to the front, such as after returning from an order.
        presenter.loadFavorites();
    }

    @Override
    public void showProgress(String message) {
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setText(message);
        mInfoText.setVisibility(View.VISIBLE);
        mFavoriteRecycler.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
        mFavoriteRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFavorites(List<Favorites.Favorite> favorites) {
        // Only the empty layout is hidden here; hideProgress sets the list's own visibility.
        mNoFavoriteLayout.setVisibility(View.GONE);
        adapter = new FavoriteAdapter(favorites, this);
        mFavoriteRecycler.setAdapter(adapter);
    }

    @Override
    public void showEmpty() {
        // The list is hidden too, since hideProgress may have made it visible.
        mNoFavoriteLayout.setVisibility(View.VISIBLE);
        mFavoriteRecycler.setVisibility(View.GONE);
    }

    /**
     * Starts an order from the tapped address, as the main screen does with the picked one.
     */
    @Override
    public void onItemClick(Object item) {
        Order order = new Order();
        // The tapped favourite rides inside a fresh Order, passed under the "order" key, so the
        // next screen starts an order already tied to that address.
        order.setFavorite((Favorites.Favorite) item);
        navigateWithExtra("order", order, ProductActivity.class);
    }

    @Override
    public void onItemLongClick(Object item, final int position) {
        // The row's position is captured with the favourite so the confirm button can hand both to
        // the presenter, which passes the position back to showDeleted.
        final Favorites.Favorite favorite = (Favorites.Favorite) item;
        new AlertDialog.Builder(this)
                .setMessage("¿Desea eliminar la dirección " + favorite.getFavoriteName() + " ?")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteFavorite(favorite.getIdFavorite(), position);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; nothing is sent.
                        dialog.cancel();
                    }
                }).create()
                .show();
    }

    @Override
    public void showDeleted(int position) {
        // Removing by position and notifying just that row keeps the others in place. With three
        // addresses, deleting position 1 leaves two, and the last row moves up to position 1. When
        // the last one goes, the empty layout replaces the list.
        adapter.favorites.remove(position);
        adapter.notifyItemRemoved(position);
        if (adapter.favorites.size() == 0)
            showEmpty();
        Toast.makeText(this, "Dirección eliminada correctamente", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        // Load failures and delete failures share one dialog.
        showRetryDialog(message);
    }

    @Override
    public void showDeleteError(String message) {
        showRetryDialog(message);
    }

    /**
     * The dialog can't be cancelled and its only button reloads the whole list. After a failed
     * delete, the retry therefore fetches the list again rather than resending the delete.
     */
    private void showRetryDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadFavorites();
                    }
                }).create().show();
    }
}
