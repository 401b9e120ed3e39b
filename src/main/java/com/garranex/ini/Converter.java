/*
 * Generic one-method contract that turns a source of type S into a result of type R.
 */
package com.garranex.ini;

public interface Converter<S, R> {
    R convert(S source);
}
