/*
 * A specification that can also be expressed as one field equal to one value.
 */
package com.garranex.ini.db.specs;

public interface FieldEqualsSpecification<T, R> extends Specification<T> {
    String getFieldName();

    R getFieldValue();
}
