/*
 * Selects products whose list has an empty market uid. perform checks the list held by the
 * product, and the getters describe the same test as a join of ProductList.id to product.list_id
 * with market_uid equal to getFieldValue.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;

public class NotPublishedListProductsSpecification extends SimpleSpecification<Product>
        implements JoinedFieldEqualsSpecification<Product, String> {
    @Override
    public String toString() {
        return String.format("%s(%s.%s = %s)",
                nameOf(getClass()), getJoiningEntityType().getSimpleName(), getFieldName(), getFieldValue());
    }

    @Override
    public boolean perform(Product product) {
        // A null list or a null market uid throws here rather than counting as not published.
        return product.getList().getMarketUid().isEmpty();
    }

    @Override
    public String getFieldName() {
        return "market_uid";
    }

    @Override
    public String getFieldValue() {
        return "";
    }

    @Override
    public Class getJoiningEntityType() {
        return ProductList.class;
    }

    @Override
    public String getInnerJoinedField() {
        return "id";
    }

    @Override
    public String getOuterJoinedField() {
        return "product.list_id";
    }
}
