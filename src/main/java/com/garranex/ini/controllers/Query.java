/*
 * Pairs an entity class with a pattern specification. The query is empty when the specification's
 * pattern is empty by Strings.isEmpty, and spec must be non-null for both methods.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.db.specs.PatternSpecification;
import com.garranex.util.Strings;

public class Query<T> {
    public Class<T> type;
    public PatternSpecification<T> spec;

    public Query(Class<T> type, PatternSpecification<T> spec) {
        this.type = type;
        this.spec = spec;
    }

    public boolean isEmpty() {
        return Strings.isEmpty(spec.getPattern());
    }

    public String getPattern() {
        return spec.getPattern();
    }
}
