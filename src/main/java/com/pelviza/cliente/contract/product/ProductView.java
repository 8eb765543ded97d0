package com.pelviza.cliente.contract.product;

import com.pelviza.cliente.model.entities.Products;

/*contrato de la vista de productos*/
public interface ProductView {

    /**
     * Called after hideProgress. It receives both arguments of onProductsLoaded unchanged.
     */
    void showProduct(Products products, Products.Product product);

    void showProgress();

    void hideProgress();
}
