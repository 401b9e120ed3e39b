/*
 * Callback that receives a ProductAction with the products it changed.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.domain.Product;

public interface ProductChangeListener {
    void onProductChange(ProductAction action, Product... changedProducts);
}
