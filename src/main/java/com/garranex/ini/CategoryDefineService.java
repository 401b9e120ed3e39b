/*
 * Picks a category for a product name, based on products that are already stored.
 */
package com.garranex.ini;

import com.garranex.ini.db.sorters.SortByProductAndCategoryRanks;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;

import java.util.List;

public class CategoryDefineService {
    private DataProvider<Product> productProvider;

    public CategoryDefineService(DataProvider<Product> productProvider) {
        this.productProvider = productProvider;
    }

    public Category getFor(String name) {
        // The sorter ranks all matching products, and the first product's category is returned. If
        // two products match, the one the sorter puts first decides. If nothing matches, the
        // result is null.
        List<Product> products = productProvider.get(ProductSpecifications.productsLike(name), new SortByProductAndCategoryRanks());
        return products.isEmpty() ? null : products.get(0).getCategory();
    }
}
