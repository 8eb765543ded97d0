/*
 * Lists products as RecyclerView rows with plus and minus buttons whose presses change a product's
 * quantity and subtotal in place. Each press also shifts the number in the hosting activity's
 * et_total field by one in the opposite direction. Additions are capped by the integer shown in
 * the activity's tv_points view. State is shared in three places. The Product objects in the list
 * are mutated directly, and every holder looks up the same two activity views. Each change also
 * writes the product's new quantity into the static PaymentActivity.pointProductQuantity.
 */
package com.pelviza.cliente.view.adapter;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.utilities.CurrencyFormatter;
import com.pelviza.cliente.view.activities.PaymentActivity;

import java.util.List;
import java.util.Locale;

public final class PointAdapter extends RecyclerView.Adapter {
    /**
     * Each ViewHolder uses this activity to find tv_points and et_total. If the activity's layout
     * lacks them, findViewById returns null and the first button press fails.
     */
    final Activity activity;
    private final List<Products.Product> products;

    public PointAdapter(List<Products.Product> products, Activity activity) {
        this.products = products;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // A null product list shows no rows, so onBindViewHolder never reads from it.
        return products != null ? products.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // This product object is captured by both click handlers, so presses mutate the very
        // element stored in the list.
        final Products.Product product = products.get(position);

        viewHolder.mNameText.setText(product.getNameProduct());

        // For a price of 12.5 this gives "S/ 12.50" in a locale whose decimal separator is a dot,
        // and the result is then passed through CurrencyFormatter.format.
        String price = String.format(Locale.getDefault(), "S/ %.2f", product.getPrice());
        viewHolder.mPriceText.setText(CurrencyFormatter.format(price));

        viewHolder.mSubtractFloating.setTag(position);
        viewHolder.mAddFloating.setTag(position);

        viewHolder.mAddFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The points text is read fresh on every press and must be a plain integer,
                // otherwise Integer.parseInt throws NumberFormatException.
                int mPoints = Integer.parseInt(viewHolder.pointsText.getText().toString());

                int mQuantity = product.getQuantity();

                // The quantity may not go past the available points
                if (mQuantity != mPoints) {

                    // Example: with points "3" and quantity 2 the quantity becomes 3. A further
                    // press finds 3 equal to 3 and changes nothing.
                    product.setQuantity(mQuantity + 1);
                    // pointProductQuantity is static and shared by all rows, so it holds the quantity of
                    // whichever product changed last.
                    PaymentActivity.pointProductQuantity = product.getQuantity();
                    viewHolder.mQuantityText.setText(String.valueOf(product.getQuantity()));
                    // The subtotal is recomputed from scratch, for example 3 × 4.0 = 12.0, rather
                    // than adjusted by one price.
                    product.setSubTotal(product.getQuantity() * product.getPrice());

                    // et_total's text must parse as a double, or Double.parseDouble throws
                    // NumberFormatException.
                    double mTotal = Double.parseDouble(viewHolder.totalEdit.getText().toString());

                    // Each added unit lowers the total by one
                    mTotal -= 1;

                    // Example: "10.00" is parsed to 10.0, lowered to 9.0 and formatted back as
                    // "9.00" before CurrencyFormatter.format.
                    String totalString = String.format(Locale.getDefault(), "%.2f", mTotal);
                    viewHolder.totalEdit.setText(CurrencyFormatter.format(totalString));

                }
            }
        });

        viewHolder.mSubtractFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mQuantity = product.getQuantity();

                // A press at quantity zero is ignored, so this button never takes the quantity
                // below zero.
                if (mQuantity != 0) {
                    product.setQuantity(mQuantity - 1);
                    PaymentActivity.pointProductQuantity = product.getQuantity();
                    viewHolder.mQuantityText.setText(String.valueOf(product.getQuantity()));
                    product.setSubTotal(product.getQuantity() * product.getPrice());

                    // The same total field is read back, so it must still hold text that parses as
                    // a double.
                    double mTotal = Double.parseDouble(String.valueOf(viewHolder.totalEdit.getText()));

                    // Each removed unit raises the total by one
                    mTotal += 1;

                    // Example: "9.00" becomes 10.0 and is written back as "10.00".
                    String totalString = String.format(Locale.getDefault(), "%.2f", mTotal);
                    viewHolder.totalEdit.setText(CurrencyFormatter.format(totalString));
                }
            }
        });

    }

    // Every position gets its own view type
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView mNameText;
        @BindView(R.id.tv_price)
        TextView mPriceText;
        @BindView(R.id.tv_quantity)
        TextView mQuantityText;
        @BindView(R.id.fab_subtract)
        FloatingActionButton mSubtractFloating;
        @BindView(R.id.fab_add)
        FloatingActionButton mAddFloating;
        /**
         * These two are not in the row layout. The constructor fills them from the activity, so
         * every holder refers to the same two views.
         */
        TextView pointsText;
        EditText totalEdit;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);

            // Because both lookups go through the activity, every row reads one shared points
            // value and writes one shared total.
            pointsText = activity.findViewById(R.id.tv_points);
            totalEdit = activity.findViewById(R.id.et_total);
        }
    }
}
