/*
 * Matches product lists whose image URL Urls.isLocal accepts. It has no field form.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.ProductList;
import com.garranex.util.Urls;

public class ProductListLocalImageSpecification extends SimpleSpecification<ProductList> {
    @Override
    public boolean perform(ProductList obj) {
        return Urls.isLocal(obj.getImageUrl());
    }
}
