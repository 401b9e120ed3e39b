/*
 * Matches products in a given category by comparing category ids. The id is read from the category
 * at construction, so later changes to that category's id are not seen.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;

public class ProductCategorySpecification extends SimpleFieldEqualsSpecification<Product, Integer> {
    private int categoryId;

    public ProductCategorySpecification(Category category) {
        categoryId = category.getId();
    }

    @Override
    public boolean perform(Product product) {
        return product.getCategory().getId() == categoryId;
    }

    @Override
    public String getFieldName() {
        return "category_id";
    }

    @Override
    public Integer getFieldValue() {
        return categoryId;
    }
}
