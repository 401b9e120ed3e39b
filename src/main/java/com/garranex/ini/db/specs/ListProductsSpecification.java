/*
 * Matches products that belong to the list with the given id. It compares
 * product.getList().getId() in memory and exposes list_id = value as the field form.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;

public class ListProductsSpecification extends SimpleFieldEqualsSpecification<Product, Integer> {
    private final int listId;

    public ListProductsSpecification(int listId) {
        this.listId = listId;
    }

    @Override
    public String getFieldName() {
        return "list_id";
    }

    @Override
    public Integer getFieldValue() {
        return listId;
    }

    @Override
    public boolean perform(Product product) {
        return product.getList().getId() == listId;
    }
}
