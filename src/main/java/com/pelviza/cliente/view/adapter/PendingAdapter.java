/*
 * Shows Pending entries as RecyclerView rows inflated from item_pending, each showing the order
 * id, address, status name and date. onBindViewHolder fetches the entry for a position and passes
 * it to ViewHolder.bind with the shared CardItemListener. That method fills the four texts and
 * wires tap and long-press handlers back to the listener. The list is held by reference, so
 * changes made by the owner appear only after the adapter is notified.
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
import com.pelviza.cliente.model.entities.Pending;

import java.util.List;

public final class PendingAdapter extends RecyclerView.Adapter {
    /**
     * A null list is treated as empty by getItemCount, so no row is ever bound against it.
     */
    public final List<Pending> pendings;
    private final CardItemListener listener;

    public PendingAdapter(List<Pending> pendings, CardItemListener listener) {
        this.pendings = pendings;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return pendings == null ? 0 : pendings.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the position, so it does not follow an entry that moves.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pending, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position comes from RecyclerView and lies in 0..getItemCount() - 1.
        final Pending pending = pendings.get(position);
        viewHolder.bind(pending, listener, position);
    }

    // Every position gets its own view type
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_id)
        TextView mIdText;
        @BindView(R.id.tv_address)
        TextView mAddressText;
        @BindView(R.id.tv_status)
        TextView mStatusText;
        @BindView(R.id.tv_date)
        TextView mDateText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Pending pending, final CardItemListener listener, final int position) {
            // String.valueOf turns the id into text before setText; if the id is numeric, passing
            // it directly would pick the int overload, which expects a string resource id.
            mIdText.setText(String.valueOf(pending.getIdOrder()));
            mAddressText.setText(pending.getAddress());
            mStatusText.setText(pending.getNameStatus());
            mDateText.setText(pending.getDateOrder());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(pending);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition is read when the long press happens, so it reflects
                    // insertions and removals made after binding. It can be
                    // RecyclerView.NO_POSITION (-1) while the adapter has pending changes.
                    listener.onItemLongClick(pending, getAdapterPosition());
                    // Returning true consumes the long press, so releasing it is no click.
                    return true;
                }
            });
        }

    }
}
