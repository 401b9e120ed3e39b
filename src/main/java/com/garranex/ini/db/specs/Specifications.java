/*
 * Static helpers that build the match-all, or and and specifications, and apply a specification to
 * a collection.
 */
package com.garranex.ini.db.specs;

import java.util.ArrayList;
import java.util.List;

public class Specifications {
    public static AllSpecification all() {
        return new AllSpecification();
    }
    public static <T> OrSpecification<T> or(Specification<T>... specs) {
        return new OrSpecification(specs);
    }
    public static <T> AndSpecification<T> and(Specification<T>... specs) {
        return new AndSpecification(specs);
    }
    public static <T> List<T> filter(Iterable<T> items, Specification<T> spec) {
        // Collects the passing items in iteration order into a new list. Empty input gives an
        // empty list.
        List<T> filtered = new ArrayList<>();
        for (T item : items) {
            if (spec.perform(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
