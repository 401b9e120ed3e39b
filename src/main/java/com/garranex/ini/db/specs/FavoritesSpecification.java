/*
 * Matches products marked as favorite, exposing the same test as the field pair is_favorite =
 * true.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;

public class FavoritesSpecification extends SimpleFieldEqualsSpecification<Product, Boolean> {
    @Override
    public boolean perform(Product prod) {
        return prod.isFavorite();
    }

    @Override
    public String getFieldName() {
        return "is_favorite";
    }

    @Override
    public Boolean getFieldValue() {
        return true;
    }
}
