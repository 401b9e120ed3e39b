/*
 * Field equality tested on a joined entity type, joined through an inner and an outer column.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Entity;

public interface JoinedFieldEqualsSpecification<T extends Entity, R> extends FieldEqualsSpecification<T, R> {
    Class getJoiningEntityType();

    String getInnerJoinedField();
    String getOuterJoinedField();
}
