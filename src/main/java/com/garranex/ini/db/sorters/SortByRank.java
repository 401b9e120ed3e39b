package com.garranex.ini.db.sorters;

import com.garranex.ini.domain.Rankable;

/**
 * Orders items by ascending rank, breaking ties by ascending id.
 */
public class SortByRank<T extends Rankable> extends SimpleSorter<T> {
    @Override
    public int compare(T lhs, T rhs) {
        // Example: ranks 2.0 and 2.0 compare as 0, so ids 5 and 7 then decide and 5 comes first.
        int ranks = Double.valueOf(lhs.getRank()).compareTo(rhs.getRank());
        if (0 == ranks) {
            ranks = new SortById<T>().compare(lhs, rhs);
        }
        return ranks;
    }
}
