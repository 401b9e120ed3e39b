package com.garranex.ini.db.sorters;

import com.garranex.ini.domain.Product;

/**
 * Orders products by their list's rank, or by their own rank when they share a list.
 */
public class SortByList extends SimpleSorter<Product> {

    @Override
    public int compare(Product lhs, Product rhs) {
        // getList must be non-null, since equals is called on it.
        return lhs.getList().equals(rhs.getList()) ?
                new SortByRank<Product>().compare(lhs, rhs) :
                new SortByRank<>().compare(lhs.getList(), rhs.getList());
    }
}
