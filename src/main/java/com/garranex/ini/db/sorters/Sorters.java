package com.garranex.ini.db.sorters;

/**
 * Static factories for the generic sorters; each call returns a new raw-typed instance.
 */
public class Sorters {
    public static Unsorted unsorted() { return new Unsorted(); }
    public static SortById sortById() { return new SortById(); }
    public static SortByRank sortByRank() { return new SortByRank(); }
    public static SortByActive sortByActive() { return new SortByActive(); }
}
