/*
 * Shows product lines with quantity, name, unit price and line subtotal. The two amounts are
 * formatted to two decimals and then passed through CurrencyFormatter. Rows get no listeners.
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
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.utilities.CurrencyFormatter;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class DetailAdapter extends RecyclerView.Adapter {

    private final List<Products.Product> products;

    public DetailAdapter(List<Products.Product> products) { this.products = products; }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return (products == null) ? 0 : products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) { return position; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        final Products.Product p = products.get(position);
        // String.valueOf keeps setText from reading a number as a string resource ID.
        vh.mQuantityText.setText(String.valueOf(p.getQuantity()));
        vh.mProductText.setText(p.getNameProduct());
        // Two decimals in the default locale, so the separator can be a comma; a price of 12.5
        // becomes "12.50" or "12,50" before CurrencyFormatter sees it.
        vh.mPriceText.setText(CurrencyFormatter.format(String.format(Locale.getDefault(), "%.2f", p.getPrice())));
        // The subtotal is computed per row as quantity times price; quantity 3 and price 4.25 give
        // 12.75, which becomes "12.75" before formatting.
        vh.mSubtotalText.setText(CurrencyFormatter.format(String.format(Locale.getDefault(), "%.2f", (p.getQuantity() * p.getPrice()))));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quantity)
        TextView mQuantityText;
        @BindView(R.id.tv_product)
        TextView mProductText;
        @BindView(R.id.tv_price)
        TextView mPriceText;
        @BindView(R.id.tv_subtotal)
        TextView mSubtotalText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
