/*
 * Selects products whose list is active. perform reads the flag through product.getList(), and the
 * getters describe the same test as a join of ProductList.id to product.list_id with is_active
 * equal to true.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;

public class ActiveListsProductsSpecification extends SimpleSpecification<Product>
        implements JoinedFieldEqualsSpecification<Product, Boolean> {
    @Override
    public String toString() {
        // Yields ActiveListsProducts(ProductList.is_active = true) for this class.
        return String.format("%s(%s.%s = %s)",
                nameOf(getClass()), getJoiningEntityType().getSimpleName(), getFieldName(), getFieldValue());
    }

    @Override
    public boolean perform(Product product) {
        // A product with a null list throws here.
        return product.getList().isActive();
    }

    @Override
    public String getFieldName() {
        return "is_active";
    }

    @Override
    public Boolean getFieldValue() {
        return true;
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
