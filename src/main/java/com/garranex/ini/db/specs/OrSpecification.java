/*
 * Combines specifications with logical or, testing them in order and stopping at the first one
 * that accepts.
 */
package com.garranex.ini.db.specs;

import com.garranex.util.Strings;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class OrSpecification<T> implements Specification<T> {
    private final List<Specification<T>> specs;

    public OrSpecification(Specification<T>... specs) {
        this.specs = Arrays.asList(specs);
    }

    @Override
    public String toString() {
        // Prints, for example, (A or B) from each spec's toString.
        return String.format("(%s)", Strings.join(" or ", specs.toArray()));
    }

    @Override
    public boolean perform(T obj) {
        // Starts false, so an empty set of specs rejects everything. Once one spec returns true,
        // the rest are skipped.
        boolean res = false;
        Iterator<Specification<T>> it = specs.iterator();
        while (!res && it.hasNext()) {
            res = it.next().perform(obj);
        }
        return res;
    }

    public Specification<T>[] toArray() {
        return specs.toArray(new Specification[specs.size()]);
    }
}
