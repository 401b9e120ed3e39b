package com.garranex.ini.db.sorters;

/**
 * Base for the sorters, whose toString is the class's simple name, e.g. "SortById".
 */
public abstract class SimpleSorter<T> implements Sorter<T> {
    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
