/*
 * Shows the user's point count together with a list of products. onCreate binds the views, creates
 * a CounterPresenter and a ProductPresenter with this activity as their view, and starts both
 * loads. Results arrive through showCounter and showProduct. showProgress and hideProgress swap
 * the content layout for a spinner and a message.
 */
package com.pelviza.cliente.view.activities;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.counter.CounterModelCallback;
import com.pelviza.cliente.contract.counter.CounterView;
import com.pelviza.cliente.contract.product.ProductPresenterContract;
import com.pelviza.cliente.contract.product.ProductView;
import com.pelviza.cliente.presenter.CounterPresenter;
import com.pelviza.cliente.presenter.ProductPresenter;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.view.adapter.ProductPointAdapter;

public class PointActivity extends BaseActivity implements CounterView, ProductView {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_point) TextView mPointText;
    @BindView(R.id.rv_product_list) RecyclerView mProductRecycler;
    @BindView(R.id.cl_content) ConstraintLayout mContentLayout;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.tv_info) TextView mInfoText;

    /**
     * Each presenter is kept through its interface type, and both are created in onCreate before
     * their load is called.
     */
    private CounterModelCallback pointsPresenter;
    private ProductPresenterContract productPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);

        ButterKnife.bind(this);

        pointsPresenter = new CounterPresenter(this, this);
        productPresenter = new ProductPresenter(this, this);

        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mProductRecycler.setLayoutManager(new LinearLayoutManager(this));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loaded once in onCreate rather than on resume, so the values stay as fetched until the
        // activity is recreated. "SU001" is passed to the product load as it stands.
        pointsPresenter.loadPoints();
        productPresenter.loadProducts("SU001");
    }

    @Override
    public void showProduct(Products products, Products.Product catSelected) {
        // A new adapter built from products.getProduct() replaces the previous one on every call.
        ProductPointAdapter adapter = new ProductPointAdapter(products.getProduct());
        mProductRecycler.setAdapter(adapter);
    }

    @Override
    public void showCounter(Integer c) {
        // String.valueOf avoids setText(int), which would treat the number as a resource id; a
        // null Integer shows as "null".
        mPointText.setText(String.valueOf(c));
    }

    @Override
    public void showProgress() {
        // tv_info is shown without setting its text, so it keeps whatever text it already has.
        mContentLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mContentLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
    }
}
