/*
 * Lists the user's saved cards, lets a long press delete one, and opens AddCardActivity from the
 * empty-state button. The presenter is asked for the cards on every resume, so the list is rebuilt
 * after returning from the add screen. The presenter answers through showProgress, showCards,
 * showEmpty or the error dialogs. A long press records the card and its position, asks for
 * confirmation and requests the delete; showCardDeleted then removes that row, and the same record
 * lets showError retry the delete. An optional favorite from the intent supplies the address and
 * district handed to the add screen.
 */
package com.pelviza.cliente.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.CardItemListener;
import com.pelviza.cliente.contract.card.CardPresenter;
import com.pelviza.cliente.contract.card.CardView;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.presenter.CardListPresenter;
import com.pelviza.cliente.view.adapter.CardAdapter;

import java.util.List;

public class CardActivity extends BaseActivity implements CardView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_info)
    TextView mInfoText;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.no_card_list)
    LinearLayout mEmptyCardLayout;
    @BindView(R.id.rv_cards)
    RecyclerView mCardRecycler;
    @BindView(R.id.btn_add_card)
    Button mAddCardButton;
    private CardAdapter adapter;
    private CardPresenter presenter;
    /**
     * Set on each long press and read by the confirmation and by the retry in showError; both hold
     * nothing until the first long press.
     */
    Card selectedCard;
    int selectedPosition;
    private Favorites.Favorite favorite = new Favorites.Favorite();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // Without extras, favorite stays empty, as the drawer sends it before any address.
        // onClickAddCard reads its address and district.
        if (getIntent().getExtras() != null) {
            favorite = (Favorites.Favorite) getIntent().getExtras().getSerializable("favorite");
        }
        ButterKnife.bind(this);

        presenter = new CardListPresenter(this, getApplicationContext());
        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mCardRecycler.setLayoutManager(new LinearLayoutManager(this));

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
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the front, for example after a card is added.
        presenter.loadCards();
    }

    @Override
    public void showProgress(String message) {
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setText(message);
        mInfoText.setVisibility(View.VISIBLE);
        // The list is hidden while loading. hideProgress shows it again, and showCards or
        // showEmpty then choose between the list and the empty state.
        mCardRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(true).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry sends the delete again for the last card picked in the list, with position
                // it had there.
                presenter.deleteCard(selectedCard.getIdCard(), selectedPosition);
            }
        }).create().show();
    }

    @Override
    public void showLoadError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(true).setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    private void setEmptyState(boolean hasCards) {
        // The add button appears only in the empty state. With cards, the empty layout and the
        // button are hidden and the list is shown; without cards, the reverse.
        mEmptyCardLayout.setVisibility(hasCards ? View.GONE : View.VISIBLE);
        mAddCardButton.setVisibility(hasCards ? View.GONE : View.VISIBLE);
        mCardRecycler.setVisibility(hasCards ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
        // Shows the list without touching the empty layout or the add button.
        mCardRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCards(List<Card> cardList) {
        // A new adapter is built for each load and replaces the previous one along with its list;
        // showCardDeleted later edits that list.
        setEmptyState(true);
        adapter = new CardAdapter(cardList, new CardItemListener() {
            @Override
            public void onItemClick(Object object) {
            }

            @Override
            public void onItemLongClick(Object object, final int position) {
                selectedCard = (Card) object;
                selectedPosition = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(CardActivity.this)
                        .setMessage("¿Desea eliminar tarjeta?")
                        .setCancelable(false)
                        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the value captured for this press, the same one
                                // stored in selectedPosition.
                                presenter.deleteCard(selectedCard.getIdCard(), position);
                            }
                        });
                DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                // "No" button that only closes the dialog
                builder.setNegativeButton(android.R.string.no, dismissListener);
                builder.show();
            }
        });
        mCardRecycler.setAdapter(adapter);
    }

    @OnClick(R.id.btn_add_card)
    public void onClickAddCard(View view) {
        // validate false tells AddCardActivity that its up arrow comes back here rather than to
        // PaymentActivity.
        startActivity(new Intent(this, AddCardActivity.class)
                .putExtra("address", favorite.getAddress())
                .putExtra("district", favorite.getDistrict())
                .putExtra("validate", false)
        );
    }

    @Override
    public void showEmpty() {
        setEmptyState(false);
    }

    @Override
    public void showCardDeleted(int position, String message) {
        // The adapter's own list is changed before notifying, so the data and the shown rows stay
        // in step. For two cards, deleting position 0 leaves one row, and deleting that last one
        // switches to the empty state.
        adapter.cards.remove(position);
        adapter.notifyItemRemoved(position);
        if (adapter.cards.isEmpty())
            setEmptyState(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
