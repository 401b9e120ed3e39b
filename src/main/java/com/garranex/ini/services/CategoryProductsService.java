/*
 * Finds a category's products through the registry, either to move them to another category or to
 * count them.
 */
package com.garranex.ini.services;

import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Unsorted;
import com.garranex.ini.db.specs.ProductCategorySpecification;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;

import java.util.List;

public class CategoryProductsService {

    private final Registry<Product> reg;

    public CategoryProductsService(Registry<Product> reg) {
        this.reg = reg;
    }

    private List<Product> getProducts(Category category) {
        return reg.get(new ProductCategorySpecification(category), new Unsorted<Product>());
    }

    public List<Product> moveProducts(Category category, Category target) {
        // Each product is re-pointed and saved one at a time; the returned list holds the moved
        // products.
        List<Product> products = getProducts(category);
        for (Product p : products) {
            p.setCategory(target);
            reg.save(p);
        }
        return products;
    }

    public int countProducts(Category category) {
        // Counts by loading the full list of matching products.
        return getProducts(category).size();
    }
}
