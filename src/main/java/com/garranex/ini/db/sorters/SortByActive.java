package com.garranex.ini.db.sorters;

import com.garranex.ini.domain.Activatable;

/**
 * Puts active items before inactive ones.
 */
public class SortByActive<T extends Activatable> extends SimpleSorter<T> {
    @Override
    public int compare(T lhs, T rhs) {
        // Example: lhs active and rhs inactive gives 0 - 1 = -1, so lhs comes first; two items
        // with the same state compare equal.
        return (rhs.isActive() ? 1 : 0) -
                (lhs.isActive() ? 1 : 0);
    }
}
