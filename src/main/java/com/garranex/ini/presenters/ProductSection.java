/*
 * Describes one list section of products in a given state, pairing that state with a visibility
 * flag and a product filter.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

public class ProductSection implements Group {

    private ProductStates state;
    private boolean visible = true;
    private Specification<Product> spec;

    public ProductSection(ProductStates state, Specification<Product> spec) {
        this.state = state;
        // The stored filter joins a state filter with the caller's spec through
        // Specifications.and, so getSpec returns the combined filter, not the one passed in.
        this.spec = Specifications.and(ProductSpecifications.products(state), spec);
    }

    public ProductStates getState() {
        return state;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Specification<Product> getSpec() {
        return spec;
    }
}
