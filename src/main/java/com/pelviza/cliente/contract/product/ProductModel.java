package com.pelviza.cliente.contract.product;

/*contrato del modelo de productos*/
public interface ProductModel {

    /**
     * branchId is passed through from loadProducts, and results come back via the callback.
     */
    void loadProducts(String branchId, ProductModelCallback callback);
}
