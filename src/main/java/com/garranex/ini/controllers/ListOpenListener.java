/*
 * Callback that is called with the product list being opened.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.domain.ProductList;

public interface ListOpenListener {
    void onListOpen(ProductList list);
}
