/*
 * Matches an entity by UUID, exposing the same test as the field pair uid = value.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Entity;

import java.util.UUID;

public class ByUidSpecification<T extends Entity> extends SimpleFieldEqualsSpecification<T, UUID> {
    private UUID uid;

    public ByUidSpecification(UUID uid) {
        this.uid = uid;
    }

    @Override
    public String getFieldName() {
        return "uid";
    }

    @Override
    public UUID getFieldValue() {
        return uid;
    }

    @Override
    public boolean perform(T obj) {
        // Calls equals on the stored uid, so a null uid given to the constructor throws here.
        return uid.equals(obj.getUid());
    }
}
