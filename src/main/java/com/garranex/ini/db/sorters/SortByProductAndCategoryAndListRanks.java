package com.garranex.ini.db.sorters;

import com.garranex.ini.domain.Product;

/**
 * Orders products by category rank; within one category it orders by list and then by product
 * rank, as SortByList does.
 */
public class SortByProductAndCategoryAndListRanks extends SimpleSorter<Product> {
    @Override
    public int compare(Product lhs, Product rhs) {
        return lhs.getCategory().equals(rhs.getCategory()) ?
                new SortByList().compare(lhs, rhs) :
                new SortByRank<>().compare(lhs.getCategory(), rhs.getCategory());
    }
}
