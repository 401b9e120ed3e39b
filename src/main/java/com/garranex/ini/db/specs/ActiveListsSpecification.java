/*
 * Matches any Activatable whose isActive is true, and exposes the same test as the field pair
 * is_active = true.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Activatable;

public class ActiveListsSpecification<T extends Activatable> extends SimpleFieldEqualsSpecification<T, Boolean> {
    @Override
    public String getFieldName() {
        return "is_active";
    }

    @Override
    public Boolean getFieldValue() {
        return true;
    }

    @Override
    public boolean perform(Activatable obj) {
        return obj.isActive();
    }
}
