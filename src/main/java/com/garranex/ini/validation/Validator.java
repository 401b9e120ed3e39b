/*
 * Contract for one yes-or-no check on a single value of type T.
 */
package com.garranex.ini.validation;

public interface Validator<T> {
    boolean validate(T obj);
}
