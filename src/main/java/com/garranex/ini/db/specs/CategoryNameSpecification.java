/*
 * Matches a category whose name equals the given string exactly, case included, and exposes the
 * same test as name = value.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Category;

public class CategoryNameSpecification extends SimpleFieldEqualsSpecification<Category, String> {
    private final String name;

    public CategoryNameSpecification(String name) {
        this.name = name;
    }

    @Override
    public boolean perform(Category category) {
        // A category with a null name throws here.
        return category.getName().equals(name);
    }

    @Override
    public String getFieldName() {
        return "name";
    }

    @Override
    public String getFieldValue() {
        return name;
    }
}
