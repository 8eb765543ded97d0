/*
 * Shows Card entries as rows with the card number and a brand logo, and reports a long press to
 * the CardItemListener with that card and its index. The list is kept by reference, not copied,
 * and is public.
 */
package com.pelviza.cliente.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.CardItemListener;
import com.pelviza.cliente.model.entities.Card;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class CardAdapter extends RecyclerView.Adapter {
    public final List<Card> cards;
    private final CardItemListener listener;

    public CardAdapter(List<Card> cards, CardItemListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return (cards == null) ? 0 : cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        final Card card = cards.get(position);
        vh.mNumberCard.setText(card.getCardNumber());
        // Brands match exactly and case-sensitively; a brand outside these four sets no image in
        // this call.
        if (card.getCardBrand().equals("Visa"))
        {
            vh.mIdentifier.setImageResource(R.drawable.visa);
        }
        if (card.getCardBrand().equals("MasterCard"))
        {
            vh.mIdentifier.setImageResource(R.drawable.mc);
        }
        if (card.getCardBrand().equals("Amex"))
        {
            vh.mIdentifier.setImageResource(R.drawable.amex);
        }
        if (card.getCardBrand().equals("Diners"))
        {
            vh.mIdentifier.setImageResource(R.drawable.diners);
        }

        // A new listener is set on every bind, capturing this row's card.
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The index is found at press time with indexOf, which uses Card.equals, so it
                // reflects the list as it is then; among equal cards it returns the first match.
                listener.onItemLongClick(card, cards.indexOf(card));
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number_card)
        TextView mNumberCard;
        @BindView(R.id.iv_identifier)
        ImageView mIdentifier;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mNumberCard and mIdentifier through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
