/*
 * List-backed Registry kept in memory, with get, save and delete synchronized on the instance. get
 * copies the matching entities into a new list and sorts that copy, so callers never hold the
 * internal list. save replaces by id: entities matching the id are removed before the new one is
 * appended, while entities without an id are simply added.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;

import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Unsorted;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class InMemoryRegistry<T extends Entity> implements Registry<T>
{
    protected List<T> entities = new ArrayList<>();

    public InMemoryRegistry() { }
    public InMemoryRegistry(Collection<T> initialData) {
        entities.addAll(initialData);
    }

    private List<T> filter(Specification spec) {
        List<T> r = new ArrayList<>();

        // AllSpecification copies everything without testing each entity.
        if (spec instanceof AllSpecification) {
            r.addAll(entities);
        } else {
            for (T entity : entities) {
                if (spec.perform(entity)) {
                    r.add(entity);
                }
            }
        }
        return r;
    }

    @Override
    public synchronized List<T> get(Specification<T> spec, Sorter<T> sorter) {

        List<T> r = filter(spec);

        if (!(sorter instanceof Unsorted))
            Collections.sort(r, sorter);

        return r;
    }

    @Override
    public synchronized void save(@NonNull T entity) {
        if (entity.hasId()) {
            entities.removeAll(filter(EntitySpecifications.<T>byId(entity.getId())));
        }
        entities.add(entity);
    }

    @Override
    public synchronized void delete(@NonNull T entity) {
        // Removes the first element equal to this entity by equals, not by id.
        entities.remove(entity);
    }

    public void clear() {
        entities.clear();
    }
}
