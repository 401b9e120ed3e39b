/*
 * A specification described as a field taking any of several values.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Entity;

public interface FieldMatchesSpecification<T extends Entity, R> extends Specification<T> {
    String getFieldName();

    R[] getFieldValues();
}
