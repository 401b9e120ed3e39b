/*
 * Holds a prospective product's name, owning list and category, with value equality over all three
 * fields. Every constructor funnels into the two-argument one, so each name passes through
 * Strings.capitalize and an omitted list stays null.
 */
package com.garranex.ini.domain;

import com.garranex.util.Objects;
import com.garranex.util.Strings;

import java.util.Arrays;

/**
 * Blanked product.
 * Can hold key information about product.
 */
public class ProductBlank {

    private ProductList list;

    private String name;

    private Category category;

    public ProductBlank() {
        this("");
    }

    public ProductBlank(String name) {
        this(name, null);
    }

    public ProductBlank(ProductList list) {
        this("", list);
    }

    public ProductBlank(String name, ProductList list) {
        setName(name);
        setList(list);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = Strings.capitalize(name);
    }

    public ProductList getList() {
        return list;
    }

    public void setList(ProductList list) {
        this.list = list;
    }

    public boolean hasList() {
        // A blank built without a list holds null here, so this reports false.
        return list != null;
    }

    public boolean hasName() {
        return !Strings.isEmpty(name);
    }

    public boolean hasCategory() {
        return category != null;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object arg) {
        boolean result = false;
        if (arg instanceof ProductBlank) {
            ProductBlank b = (ProductBlank) arg;
            result = Objects.equals(name, b.name)
                    && Objects.equals(list, b.list)
                    && Objects.equals(category, b.category);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal blanks share a hash code;
        // Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[] {name, list, category});
    }
}
