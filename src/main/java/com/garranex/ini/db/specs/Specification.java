/*
 * A test on one object: perform returns true when the object satisfies it.
 */
package com.garranex.ini.db.specs;

public interface Specification<T> {
    boolean perform(T obj);
}
