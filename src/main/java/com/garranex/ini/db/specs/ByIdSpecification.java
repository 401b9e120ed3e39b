/*
 * Matches an entity by its integer id, comparing getId with the stored value in memory and
 * exposing the same test as id = value.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Entity;

public class ByIdSpecification<T extends Entity> extends SimpleFieldEqualsSpecification<T, Integer> {
    private int id;

    public ByIdSpecification(int id) {
        this.id = id;
    }

    @Override
    public boolean perform(T entity) {
        return entity.getId() == id;
    }

    @Override
    public String getFieldName() {
        return "id";
    }

    @Override
    public Integer getFieldValue() {
        return id;
    }
}
