/*
 * Generic lookup that returns a T for the raw class it is given.
 */
package com.garranex.ini;

public interface Factory<T> {
    T get(Class type);
}
