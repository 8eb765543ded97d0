/*
 * Shows a list of products in a RecyclerView, one row per product, each with its name and its
 * points. RecyclerView asks getItemCount for the number of rows and inflates each row through
 * onCreateViewHolder. The row's holder binds its two text views with ButterKnife, and
 * onBindViewHolder fills them from the product at that position. The list is stored as passed in,
 * not copied here.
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

import java.util.List;

public final class ProductPointAdapter extends RecyclerView.Adapter<ProductPointAdapter.ViewHolder> {

    private final List<Products.Product> products;

    public ProductPointAdapter(List<Products.Product> products) {
        this.products = products;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no rows are created and onBindViewHolder never reads the
        // list.
        return products == null ? 0 : products.size();
    }

    @Override
    public final ProductPointAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_point, parent, false);
        return new ProductPointAdapter.ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        Products.Product pointProduct = products.get(position);
        holder.mProductText.setText(pointProduct.getNameProduct());
        // String.valueOf turns the points into text; if getPoints returns an int, passing it
        // straight to setText would look it up as a string resource id.
        holder.mPointText.setText(String.valueOf(pointProduct.getPoints()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product)
        TextView mProductText;
        @BindView(R.id.tv_point)
        TextView mPointText;

        ViewHolder(View view) {
            super(view);
            // Fills mProductText and mPointText from the inflated row, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
