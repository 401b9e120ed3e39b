/*
 * Callback that receives a ProductListAction with the product lists it changed.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.domain.ProductList;

public interface ProductListChangeListener {
    void onProductListChange(ProductListAction action, ProductList... changed);
}
