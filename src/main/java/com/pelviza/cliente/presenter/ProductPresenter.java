/*
 * Loads a branch's products through ProductLoader and shows them on ProductView. loadProducts
 * shows progress when a view is attached and passes this presenter to the model's
 * doLoadProductsByStore. Both callbacks hide progress, and only success shows data.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.ProductContract.ProductModel;
import com.pelviza.cliente.contract.ProductContract.ProductModelCallback;
import com.pelviza.cliente.contract.product.ProductPresenterContract;
import com.pelviza.cliente.contract.product.ProductView;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.model.remote.ProductLoader;

public final class ProductPresenter implements ProductModelCallback, ProductPresenterContract {

    private ProductView view;
    private ProductModel model;

    public ProductPresenter(ProductView view, Context context) {
        this.view = view;
        this.model = new ProductLoader(context);
    }

    /**
     * products and the single data item reach showProduct together, as a pair.
     */
    @Override
    public final void onProductsLoaded(Products products, Products.Product data) {
        view.hideProgress();
        view.showProduct(products, data);
    }

    /**
     * No message arrives, so a failure only hides progress.
     */
    @Override
    public final void onProductsError() {
        view.hideProgress();
    }

    /**
     * Progress shows only with a view attached. branchId goes to the model unchanged.
     */
    @Override
    public final void loadProducts(String branchId) {
        if (view != null)
            view.showProgress();
        model.doLoadProductsByStore(branchId, this);
    }


}
