package com.garranex.ini.db.sorters;

/**
 * Treats every pair as equal, so a stable sort leaves the input order unchanged.
 */
public class Unsorted<T> extends SimpleSorter<T> {
    @Override
    public int compare(T lhs, T rhs) {
        return 0;
    }
}
