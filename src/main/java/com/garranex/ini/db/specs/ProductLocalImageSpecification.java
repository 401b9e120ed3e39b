/*
 * Matches products whose image URL Urls.isLocal accepts, with no field form for queries.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;
import com.garranex.util.Urls;

public class ProductLocalImageSpecification extends SimpleSpecification<Product> {
    @Override
    public boolean perform(Product obj) {
        return Urls.isLocal(obj.getImageUrl());
    }
}
