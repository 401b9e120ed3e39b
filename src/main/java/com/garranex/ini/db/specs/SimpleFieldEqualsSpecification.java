/*
 * Base for field-equality specifications whose toString prints the short name with the pair, for
 * example ById(id = 5).
 */
package com.garranex.ini.db.specs;

public abstract class SimpleFieldEqualsSpecification<T, R> implements FieldEqualsSpecification<T, R> {
    @Override
    public String toString() {
        return String.format("%s(%s = %s)",
                SimpleSpecification.nameOf(getClass()), getFieldName(), getFieldValue());
    }
}
