/*
 * Lists products in RecyclerView rows showing a Picasso-loaded image, the name and the price, with
 * plus and minus buttons. A press updates the product's quantity and subtotal in place and
 * recomputes a grand total over every product in the list. It writes that total into the hosting
 * activity's tv_total view and passes the whole list to the ProductSelectionListener.
 * onBindViewHolder only fetches the product and delegates to ViewHolder.bind, where the display
 * and click handlers are set up. getTotal reads the same product objects the handlers mutate.
 */
package com.pelviza.cliente.view.adapter;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.ProductSelectionListener;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.utilities.CurrencyFormatter;

import java.util.List;
import java.util.Locale;

public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * The same product objects are mutated by the buttons and summed by getTotal. A null list
     * shows no rows.
     */
    final List<Products.Product> products;
    private ProductSelectionListener listener;
    /**
     * Each holder uses this activity to look up tv_total. The activity's layout has to contain it,
     * or the first press fails on a null view.
     */
    final Activity activity;

    public ProductAdapter(List<Products.Product> products,
                          ProductSelectionListener listener, Activity activity) {
        this.products = products;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product,
                parent, false);
        // Each new holder binds its row views and also fetches the shared total view.
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        final Products.Product product = products.get(position);

        viewHolder.bind(product, position, listener);
    }

    // Every position gets its own view type
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mNameText;
        @BindView(R.id.tv_price)
        TextView mPriceText;
        @BindView(R.id.tv_quantity)
        TextView mQuantityText;
        @BindView(R.id.iv_product)
        ImageView mProductImage;
        @BindView(R.id.fab_subtract)
        FloatingActionButton mSubtractFloating;
        @BindView(R.id.fab_add)
        FloatingActionButton mAddFloating;
        TextView totalText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Taken from the activity rather than the row, so all holders write to one total view.
            totalText = activity.findViewById(R.id.tv_total);
        }

        public void bind(final Products.Product mProduct, int position,
                         final ProductSelectionListener productSelectionListener) {

            mNameText.setText(mProduct.getNameProduct());
            // Example: a price of 7.5 gives "S/ 7.50" in a locale whose decimal separator is a
            // dot, before CurrencyFormatter.format.
            String price = String.format(Locale.getDefault(), "S/ %.2f", mProduct.getPrice());

            mPriceText.setText(CurrencyFormatter.format(price));
            mSubtractFloating.setTag(position);
            mAddFloating.setTag(position);

            // Picasso loads the URL asynchronously into the image view. A new load for the same
            // view replaces a request still in progress, so a rebound row does not end up with the
            // old picture.
            Picasso.get()
                    .load(mProduct.getUrl())
                    .into(mProductImage);

            mAddFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int mQuantity = mProduct.getQuantity();
                    // No upper limit is checked; each press adds one.
                    mProduct.setQuantity(mQuantity + 1);

                    mQuantityText.setText(String.valueOf(mProduct.getQuantity()));
                    // The subtotal is recomputed as quantity × price, for example 2 × 7.5 = 15.0.
                    mProduct.setSubTotal(mProduct.getQuantity() * mProduct.getPrice());

                    // getTotal sums every product's subtotal, not just this row's, so the total
                    // stays correct across rows.
                    String totalString = String.format(Locale.getDefault(), "S/ %.2f", getTotal());
                    totalText.setText(CurrencyFormatter.format(totalString));
                    // The listener receives the entire list on every add, not just the changed
                    // product.
                    productSelectionListener.onProductsChanged(products);
                }

            });

            mSubtractFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int mQuantity = mProduct.getQuantity();

                    // At zero the press changes neither the quantity nor the total.
                    if (mQuantity != 0) {

                        mProduct.setQuantity(mQuantity - 1);

                        mQuantityText.setText(String.valueOf(mProduct.getQuantity()));
                        mProduct.setSubTotal(mProduct.getQuantity() * mProduct.getPrice());

                        String totalString = String.format(Locale.getDefault(), "S/ %.2f", getTotal());
                        totalText.setText(CurrencyFormatter.format(totalString));
                    }

                    // This call sits outside the zero check, so the listener is told on every
                    // minus press, even when nothing changed.
                    productSelectionListener.onProductsChanged(products);


                }
            });
        }
    }

    // Sum of the subtotals of all products
    private double getTotal() {
        double mTotal = 0.0;

        // This relies on the click handlers keeping each subtotal current. Example: subtotals 15.0
        // and 3.0 give 18.0.
        for (Products.Product mProduct : products) {
            mTotal += mProduct.getSubTotal();
        }

        return mTotal;
    }
}
