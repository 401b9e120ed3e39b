package com.garranex.ini.db.sorters;

import com.garranex.ini.domain.Product;

/**
 * Orders products by category rank, and by product rank when they share a category.
 */
public class SortByProductAndCategoryRanks extends SimpleSorter<Product> {
    @Override
    public int compare(Product lhs, Product rhs) {
        // getCategory must be non-null, since equals is called on it.
        return lhs.getCategory().equals(rhs.getCategory()) ?
                new SortByRank<Product>().compare(lhs, rhs) :
                new SortByRank<>().compare(lhs.getCategory(), rhs.getCategory());
    }
}
