package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Products;

import java.util.List;

/*contrato del listener de seleccion de productos*/
public interface ProductSelectionListener {

    /**
     * ProductAdapter passes its whole list after every add or subtract tap.
     */
    void onProductsChanged(List<Products.Product> products);
}
