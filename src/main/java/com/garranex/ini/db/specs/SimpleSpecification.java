/*
 * Base specification whose toString is the class's simple name with the word Specification
 * removed.
 */
package com.garranex.ini.db.specs;

public abstract class SimpleSpecification<T> implements Specification<T> {
    public static <T extends Specification> String nameOf(Class<T> type) {
        // replace removes every occurrence, so AllSpecification gives All.
        return type.getSimpleName().replace("Specification", "");
    }

    @Override
    public String toString() {
        return nameOf(getClass());
    }
}
