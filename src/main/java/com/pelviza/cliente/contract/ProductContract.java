package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Products;

/*contrato del modelo de productos y su callback*/
public interface ProductContract {

    interface ProductModel {

        void doLoadProductsByStore(String branchId, ProductModelCallback callback);
    }

    interface ProductModelCallback {

        /**
         * pointsProduct is the "Puntos" entry split out of products, or null when there is none.
         */
        void onProductsLoaded(Products products, Products.Product pointsProduct);

        void onProductsError();
    }
}
