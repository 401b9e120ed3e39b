/*
 * Six named states that pair a list's product status (some in list, all in cart, all pending) with
 * whether the list is active.
 */
package com.garranex.ini.presenters;

public enum ProductListStates {
    HAS_PRODUCTS_IN_LIST_AND_LIST_IS_ACTIVE,
    ALL_PRODUCTS_IN_CART_AND_LIST_IS_ACTIVE,
    ALL_PRODUCTS_PENDING_AND_LIST_IS_ACTIVE,
    HAS_PRODUCTS_IN_LIST_AND_LIST_IS_INACTIVE,
    ALL_PRODUCTS_IN_CART_AND_LIST_IS_INACTIVE,
    ALL_PRODUCTS_PENDING_AND_LIST_IS_INACTIVE
}
