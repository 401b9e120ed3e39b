/*
 * Returns the registry's entities that match a specification, unsorted, as a List<Entity>.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Entity;

import java.util.List;

public class SingleEntityDataCollector<T extends Entity> implements EntityDataCollector<T> {

    private final Registry<T> registry;

    public SingleEntityDataCollector(Registry<T> registry) {
        this.registry = registry;
    }

    @Override
    public List<Entity> get(Specification<T> spec) {
        // The cast goes through List<?> because List<T> is not a subtype of List<Entity>. It is
        // unchecked and returns the same list object, not a copy.
        return (List<Entity>)(List<?>) registry.get(spec, Sorters.<T>unsorted());
    }
}
