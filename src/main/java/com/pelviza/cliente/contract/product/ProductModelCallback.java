package com.pelviza.cliente.contract.product;

import com.pelviza.cliente.model.entities.Products;

/*contrato del callback del modelo de productos*/
public interface ProductModelCallback {

    /**
     * Delivers both the Products container and a single Products.Product entry together.
     */
    void onProductLoaded(Products products, Products.Product product);
}
