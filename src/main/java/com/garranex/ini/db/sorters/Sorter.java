package com.garranex.ini.db.sorters;

import java.util.Comparator;

/**
 * Comparator with no added members; it serves as the common type of every sorter.
 */
public interface Sorter<T> extends Comparator<T> {}
