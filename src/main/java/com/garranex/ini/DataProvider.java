/*
 * Returns the entities of type T that match a specification, in the order the sorter gives.
 */
package com.garranex.ini;

import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.specs.Specification;

import java.util.List;

public interface DataProvider<T> {
    List<T> get(Specification<T> specification, Sorter<T> sorter);
}
