package com.garranex.ini.db.sorters;

import com.garranex.ini.domain.Identified;

/**
 * Orders items by ascending id.
 */
public class SortById<T extends Identified> extends SimpleSorter<T> {
    @Override
    public int compare(T lhs, T rhs) {
        // The int id is boxed so that Integer.compareTo can be used.
        return ((Integer)lhs.getId()).compareTo(rhs.getId());
    }
}
