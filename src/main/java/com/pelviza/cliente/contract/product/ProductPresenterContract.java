package com.pelviza.cliente.contract.product;

/*contrato del presentador de productos*/
public interface ProductPresenterContract {

    /**
     * ProductPresenter shows progress first, then calls doLoadProductsByStore with this branchId.
     */
    void loadProducts(String branchId);
}
