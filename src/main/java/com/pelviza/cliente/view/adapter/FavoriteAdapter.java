/*
 * Shows a list of favorites as RecyclerView rows inflated from item_favorite, each filled with the
 * favorite's address, reference and name. onCreateViewHolder inflates a row and lets its
 * ViewHolder bind the text views through ButterKnife. onBindViewHolder takes the favorite at a
 * position and hands it to ViewHolder.bind, together with the shared CardItemListener. That method
 * fills the texts and attaches tap and long-press handlers that report back to the listener. The
 * adapter keeps the list it was given, not a copy, so an owner that changes it must notify the
 * adapter for the rows to refresh.
 */
package com.pelviza.cliente.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.CardItemListener;
import com.pelviza.cliente.model.entities.Favorites;

import java.util.List;

public final class FavoriteAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never called and
     * never indexes a null list.
     */
    public final List<Favorites.Favorite> favorites;
    final CardItemListener listener;

    public FavoriteAdapter(List<Favorites.Favorite> favorites, CardItemListener listener) {
        this.favorites = favorites;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return favorites == null ? 0 : favorites.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are simply positions, so an item that moves to another index is seen as a different
        // item.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // RecyclerView only passes positions from 0 to getItemCount() - 1, so the list is non-null
        // and the index is in range here.
        final Favorites.Favorite favorite = favorites.get(position);
        viewHolder.bind(favorite, listener, position);
    }

    // Every position gets its own view type
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView mAddressText;
        @BindView(R.id.tv_reference)
        TextView mReferenceText;
        @BindView(R.id.tv_name)
        TextView mNameText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets all three texts and both listeners on every bind, which replaces whatever a
         * previous bind of this holder left behind.
         */
        public void bind(final Favorites.Favorite favorite, final CardItemListener listener, final int position) {
            mAddressText.setText(favorite.getAddress());
            mReferenceText.setText(favorite.getReference());
            mNameText.setText(favorite.getFavoriteName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap reports only the favorite and no position.
                    listener.onItemClick(favorite);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position at the moment of the press.
                    listener.onItemLongClick(favorite, position);
                    // Returning true consumes the long press, so releasing it is no click.
                    return true;
                }
            });
        }

    }
}
