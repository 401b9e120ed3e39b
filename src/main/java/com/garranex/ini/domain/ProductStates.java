package com.garranex.ini.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Product states.
 */
public enum ProductStates {

    /**
     * Product is in the main list.
     */
    IN_LIST,

    /**
     * Product is in the list, marked as took to the cart.
     */
    IN_CART,

    /**
     * Product is in pending state and out of all lists.
     */
    PENDING;

    private static final Map<ProductStates, ProductStates> states;
    static {
        // PENDING is left for IN_LIST, and IN_CART cycles back to IN_LIST. PENDING is reached
        // again only through start().
        states = new HashMap<ProductStates, ProductStates>() {{
            put(ProductStates.PENDING, ProductStates.IN_LIST);
            put(ProductStates.IN_LIST, ProductStates.IN_CART);
            put(ProductStates.IN_CART, ProductStates.IN_LIST);
        }};
    }

    /**
     * Tells is the product in active state.
     * @return Is product active.
     */
    public boolean isActive() {
        return this == IN_LIST || this == IN_CART;
    }

    public boolean is(ProductStates s) {
        return this == s;
    }

    /**
     * Get the initial state of product.
     * @return The beginning of lifecycle.
     */
    public ProductStates start() {
        // Returns PENDING whatever the current state is.
        return ProductStates.PENDING;
    }

    /**
     * Get the next state after current.
     * @return Product's next state.
     */
    public ProductStates next() {
        // Every constant has an entry, so this never returns null. It never returns PENDING
        // either.
        return states.get(this);
    }
}
