/*
 * Shows promotions in a RecyclerView, one row per promotion with its text, start date and finish
 * date. RecyclerView gets the count from getItemCount, inflates rows in onCreateViewHolder and
 * fills them in onBindViewHolder from the promotion at that position. Every bind also hands that
 * promotion to the CardItemListener given to the constructor. Item ids and view types both equal
 * the position.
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
import com.pelviza.cliente.model.entities.Promotions;

import java.util.List;

public final class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    private final List<Promotions.Promotion> promotions;
    private final CardItemListener clickListener;

    public PromotionAdapter(List<Promotions.Promotion> promotions, CardItemListener clickListener) {
        this.promotions = promotions;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and never reads the
        // list.
        return promotions == null ? 0 : promotions.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever it moves to another index.
        return position;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(PromotionAdapter.ViewHolder holder, int position) {
        Promotions.Promotion promotion = promotions.get(position);
        holder.mPromotionText.setText(promotion.getPromotion());
        holder.mInitDateText.setText(promotion.getDateInitial());
        holder.mFinishDateText.setText(promotion.getDateFinal());
        // The listener is called on each bind, so it runs once for every row RecyclerView binds or
        // rebinds.
        clickListener.onItemClick(promotion);
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for row 3 is reused only for row 3.
        // onCreateViewHolder ignores viewType and inflates the same layout for every type.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_promotion)
        ImageView mPromotionImage;
        @BindView(R.id.tv_promotion)
        TextView mPromotionText;
        @BindView(R.id.tv_init_date)
        TextView mInitDateText;
        @BindView(R.id.tv_finish_date)
        TextView mFinishDateText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
