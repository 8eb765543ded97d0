/*
 * Lists a branch's products, collects the chosen quantities into an order received from the
 * previous screen, optionally applies a promotion code, then passes the order on to
 * PaymentActivity. onCreate reads the order, creates three presenters and asks for points and
 * products. The presenters call back into the show/hide methods, showProduct and showCounter. The
 * adapter's listener rebuilds the order's product list on every change. The next button opens a
 * code dialog, whose result comes back through showCodeLoading, hideCodeLoading and
 * handleCodeResult before the order is forwarded under the same "order" key.
 */
package com.pelviza.cliente.view.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.ProductSelectionListener;
import com.pelviza.cliente.contract.code.CodePresenterContract;
import com.pelviza.cliente.contract.code.CodeView;
import com.pelviza.cliente.contract.counter.CounterModelCallback;
import com.pelviza.cliente.contract.counter.CounterView;
import com.pelviza.cliente.contract.product.ProductPresenterContract;
import com.pelviza.cliente.contract.product.ProductView;
import com.pelviza.cliente.presenter.CodePromotionPresenter;
import com.pelviza.cliente.presenter.CounterPresenter;
import com.pelviza.cliente.presenter.ProductPresenter;
import com.pelviza.cliente.model.entities.CodePromotion;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.model.entities.Products.Product;
import com.pelviza.cliente.view.adapter.ProductAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters at once (code validation, points counter and product
 * list), each calling back into the matching methods below.
 */
public class ProductActivity extends BaseActivity implements CodeView, CounterView, ProductView {

    @BindView(R.id.toolbar)
    Toolbar       mToolbar;
    @BindView(R.id.cl_total)
    ConstraintLayout mTotalLayout;
    @BindView(R.id.tv_total)
    TextView         mTotalText;
    @BindView(R.id.progress_bar)
    ProgressBar      mProgressBar;
    @BindView(R.id.rv_product)RecyclerView mProductRecycler;
    /**
     * Order handed in under the "order" extra; it gains points, product lines, totals and a
     * promotion code here before being passed on.
     */
    private Order order;
    /**
     * codeInput and codeProgressBar stay null until the next button builds the code dialog, so the
     * code loading callbacks and getCode only work after that.
     */
    private EditText      codeInput;
    private ProductPresenterContract productPresenter;
    /**
     * Dialog holding the code entry, kept so that a valid code or the skip button can close it.
     */
    private AlertDialog     codeDialog;
    private CounterModelCallback pointsPresenter;
    private CodePresenterContract codePresenter;
    private ProgressBar           codeProgressBar;

    /**
     * Promotion attached when the user skips the code, with zero discount and id 0, so the order
     * carries a promotion object on the skip path too.
     */
    public static CodePromotion createEmptyPromotion() {
        CodePromotion cp = new CodePromotion();
        cp.setDiscount(0.0);
        cp.setId(0);
        return cp;
    }

    /**
     * Locks the code field and shows the dialog's spinner while a code is checked; hideCodeLoading
     * reverses both.
     */
    @Override public void showCodeLoading() {
        codeInput.setEnabled(false);
        codeProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Branches on the result's code message; any value other than "ERROR" or "VALID" shows
     * nothing.
     */
    @Override public void handleCodeResult(final CodePromotion codePromotion) {
        switch (codePromotion.getCodeMessage()){
            case "ERROR":
                new AlertDialog.Builder(this).setMessage(codePromotion.getMessage()).setCancelable(false).setPositiveButton(getString(R.string.accept),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                // Clears the rejected code so a new one can be typed in the code
                                // dialog, which is still open.
                                codeInput.setText("");
                                dialog.cancel();
                            }
                        }).create().show();
                break;
            case "VALID":
                new AlertDialog.Builder(this).setMessage(codePromotion.getMessage()).setCancelable(false).setPositiveButton(getString(R.string.accept),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                // The total is recomputed from the product subtotals at confirm
                                // time, minus the discount; e.g. subtotals 10.0 and 5.5 with a
                                // discount of 3.0 give 12.5.
                                Double total = 0.0;
                                for (Product p : order.getProducts()) {
                                    total += p.getSubTotal();
                                }
                                order.setTotal(total - codePromotion.getDiscount());
                                order.setPercepcion(0.0);
                                order.setCodePromotion(codePromotion);
                                navigateWithExtra("order", order, PaymentActivity.class);
                                dialog.cancel();
                            }
                        }).create().show();
                // Closes the code entry dialog right away, while the message dialog stays until it
                // is accepted.
                codeDialog.cancel();
                break;
        }
    }

    /**
     * Each selection change reported by the adapter replaces the order's product list, so the
     * order follows the adapter's latest quantities.
     */
    @Override public void showProduct(Products products, final Product defaultProduct) {

        // Set data to the adapter
        mProductRecycler.setAdapter(new ProductAdapter(products.getProduct(), new ProductSelectionListener() {
            @Override
            public void onProductsChanged(List<Product> products) {
                // The product list is rebuilt on every selection change. Zero-quantity items are
                // dropped and defaultProduct, when the branch has one, is appended last.
                List<Product> list = new ArrayList<>();
                // The flag is reset first and set again only if some item with status 6 has a
                // positive quantity, so removing the last such item clears it.
                order.setPromotion(false);
                for(Product p : products){
                    Log.d("product", new Gson().toJson(p));
                    if(p.getStatus().equals(6) && p.getQuantity() > 0){
                        order.setPromotion(true);
                    }
                    // Items at quantity 0 are left out; e.g. quantities 2, 0, 1 keep the first and
                    // third items.
                    if(!p.getQuantity().equals(0))
                        list.add(p);
                }
                if(defaultProduct != null)
                    list.add(defaultProduct);
                order.setProducts(list);
            }
        }, this));
    }

    /**
     * Points from the counter presenter are stored on the order, not displayed.
     */
    @Override public void showCounter(Integer integer) {
        order.setPoints(integer);
    }

    /**
     * Retry sends the current trimmed text of the code field to the code presenter again.
     */
    @Override public void showErrorWithRetry(String content) {
        new AlertDialog.Builder(this).setMessage(content).setCancelable(false).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                codePresenter.validateCode(getCode());
            }
        }).create().show();
    }

    /**
     * Its retry button behaves the same as the one in showErrorWithRetry.
     */
    @Override public void showLoadError(String content) {
        new AlertDialog.Builder(this).setMessage(content).setCancelable(false).setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                codePresenter.validateCode(getCode());
            }
        }).create().show();
    }

    /**
     * Swaps the product list and the total bar for the spinner; hideProgress swaps them back.
     */
    @Override public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mProductRecycler.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.GONE);
    }

    @Override public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mProductRecycler.setVisibility(View.VISIBLE);
        mTotalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the code field, so the code dialog must already have been built.
     */
    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    @Override public void hideCodeLoading() {
        codeInput.setEnabled(true);
        codeProgressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_next)
    public void onClickNext(View view) {
        AlertDialog dialog;

        // The next step is blocked while the total text matches the zero string resource.
        if (mTotalText.getText().equals(getString(R.string.zero))) {
            dialog = new AlertDialog.Builder(this).setMessage("Agrega minimo un producto para poder continuar.").setCancelable(false)
                                                         .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                                             @Override
                                                             public void onClick(DialogInterface dialog, int which) {
                                                                 dialog.cancel();
                                                             }
                                                         }).create();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // A fresh dialog view is inflated on each tap, and codeInput and codeProgressBar are
            // repointed to it, so later callbacks act on the newest dialog.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_code, null);

            codeInput = dialogView.findViewById(R.id.et_code);
            codeProgressBar = dialogView.findViewById(R.id.progress_bar);
            Button validateButton = dialogView.findViewById(R.id.btn_validate);
            Button cancelButton = dialogView.findViewById(R.id.btn_cancel);

            builder.setView(dialogView).setCancelable(true);
            codeDialog = builder.create();
            validateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only input is not sent to the presenter.
                    if(codeInput.getText().toString().trim().length() > 0){
                        codePresenter.validateCode(getCode());
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping the code gives a total equal to the plain sum of subtotals, e.g.
                    // 10.0 and 5.5 give 15.5, with the empty promotion attached.
                    Double total = 0.0;
                    for (Product p : order.getProducts()) {
                        total += p.getSubTotal();
                    }
                    order.setTotal(total);
                    order.setPercepcion(0.0);
                    order.setCodePromotion(createEmptyPromotion());
                    navigateWithExtra("order", order, PaymentActivity.class);
                    codeDialog.cancel();
                }
            });
            dialog = codeDialog;
        }

        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // Without extras, order stays null and loadProducts below dereferences it, so callers must
        // pass the order.
        if (getIntent().getExtras() != null)
            order = (Order) getIntent().getExtras().getSerializable("order");



        // Binding layout
        ButterKnife.bind(this);
        // Create presenter
        productPresenter = new ProductPresenter(this, getApplicationContext());
        // Each presenter gets this activity as its view and the application context; they must
        // exist before the load calls below.
        pointsPresenter = new CounterPresenter(this, getApplicationContext());
        codePresenter = new CodePromotionPresenter(this, getApplicationContext());

        // Show toolbar
        setSupportActionBar(mToolbar);

        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Create and set the layout manager
        mProductRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Get points
        pointsPresenter.loadPoints();

        // Get products
        productPresenter.loadProducts(order.getFavorite().getIdBranch());

        // The toolbar's up arrow acts as the back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
