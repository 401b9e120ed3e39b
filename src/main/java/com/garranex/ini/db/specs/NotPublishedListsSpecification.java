/*
 * Matches product lists with an empty market uid, and exposes the same condition as market_uid =
 * getFieldValue.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.ProductList;

public class NotPublishedListsSpecification extends SimpleFieldEqualsSpecification<ProductList, String> {
    @Override
    public String getFieldName() {
        return "market_uid";
    }

    @Override
    public String getFieldValue() {
        return "";
    }

    @Override
    public boolean perform(ProductList obj) {
        return obj.getMarketUid().isEmpty();
    }
}
