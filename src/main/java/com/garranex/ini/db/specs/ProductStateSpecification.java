/*
 * Matches products whose state's is method accepts the given state, and exposes the condition as
 * the field pair state = value.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

public class ProductStateSpecification extends SimpleFieldEqualsSpecification<Product, ProductStates> {
    private ProductStates state;

    public ProductStateSpecification(ProductStates state) {
        this.state = state;
    }

    @Override
    public boolean perform(Product prod) {
        return prod.getState().is(state);
    }

    @Override
    public String getFieldName() {
        return "state";
    }

    @Override
    public ProductStates getFieldValue() {
        return state;
    }
}
