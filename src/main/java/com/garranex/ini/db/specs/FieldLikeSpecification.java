/*
 * A specification described by a field name and a string value.
 */
package com.garranex.ini.db.specs;

public interface FieldLikeSpecification<T> extends Specification<T> {
    String getFieldName();

    String getFieldValue();
}
