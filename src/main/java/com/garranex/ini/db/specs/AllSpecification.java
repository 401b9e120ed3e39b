/*
 * Accepts every object, so filtering with it keeps all items.
 */
package com.garranex.ini.db.specs;

public class AllSpecification<T> extends SimpleSpecification<T> {
    @Override
    public boolean perform(T obj) {
        return true;
    }
}
