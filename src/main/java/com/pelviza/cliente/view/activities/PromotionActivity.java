/*
 * Loads and lists the promotions of one branch, taken from the favorite passed under the
 * "favorite" extra. onCreate binds the views, creates the presenter with this activity as both
 * view and context, prepares the list, and then requests the branch's promotions. The presenter
 * drives the screen through the show methods: list data, a loading or info message, an empty
 * state, or an error dialog. That dialog's retry button repeats the same request.
 */
package com.pelviza.cliente.view.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.CardItemListener;
import com.pelviza.cliente.contract.promotion.PromotionModelCallback;
import com.pelviza.cliente.contract.promotion.PromotionView;
import com.pelviza.cliente.presenter.PromotionPresenter;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.entities.Promotions;
import com.pelviza.cliente.view.adapter.PromotionAdapter;

import java.util.List;

public class PromotionActivity extends BaseActivity implements PromotionView {

    @BindView(R.id.toolbar)           Toolbar       mToolbar;
    @BindView(R.id.progress_bar)      ProgressBar   mProgressBar;
    @BindView(R.id.tv_info)           TextView      mInfoText;
    @BindView(R.id.no_promotion)      LinearLayout  mNoPromotionLayout;
    @BindView(R.id.rv_promotion_list) RecyclerView  mPromotionRecycler;

    /**
     * Must arrive in the extras, since the first fetch and both retry handlers read its branch id.
     */
    private Favorites.Favorite favorite;

    private PromotionModelCallback promotionPresenter;

    /**
     * Switches from the loading or message state to the list.
     */
    @Override
    public void showPromotions() {
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
        mPromotionRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the spinner visible next to the message text and hides the list.
     */
    @Override
    public void showInfoMessage(String message) {
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setText(message);
        mInfoText.setVisibility(View.VISIBLE);
        mPromotionRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showPromotionList(List<Promotions.Promotion> list) {

        // A new adapter is created on each call, replacing any list shown before.
        PromotionAdapter promotionAdapter = new PromotionAdapter(list, new CardItemListener() {
            @Override public void onItemClick(Object object) { }
            @Override public void onItemLongClick(Object object, int index) { }
        });
        // Set data to the adapter
        mPromotionRecycler.setAdapter(promotionAdapter);
    }

    /**
     * Back and outside taps cannot close this dialog; its only button repeats the fetch for the
     * same branch.
     */
    @Override
    public void showPromotionError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promotionPresenter.fetchPromotions(favorite.getIdBranch());
            }
        }).create().show();
    }
    /**
     * Same retry as in showPromotionError.
     */
    @Override
    public void showPromotionLoadError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                promotionPresenter.fetchPromotions(favorite.getIdBranch());
            }
        }).create().show();
    }

    /**
     * Shows the empty-state layout in place of the list; the spinner and info text keep their
     * current visibility.
     */
    @Override
    public void showNoPromotions() {
        mNoPromotionLayout.setVisibility(View.VISIBLE);
        mPromotionRecycler.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);

        // Get favorite
        if (getIntent().getExtras() != null)
            favorite = (Favorites.Favorite) getIntent().getExtras().getSerializable("favorite");

        // Binding layout
        ButterKnife.bind(this);

        // Create presenter
        promotionPresenter = new PromotionPresenter(this, this);

        // Show toolbar
        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Create and set the layout manager
        mPromotionRecycler.setLayoutManager(new LinearLayoutManager(this));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs last, so the bindings, the favorite and the layout manager are ready before any
        // presenter callback arrives.
        promotionPresenter.fetchPromotions(favorite.getIdBranch());
    }
}
