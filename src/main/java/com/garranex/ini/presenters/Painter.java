/*
 * Contract for something that paints a given object of type T.
 */
package com.garranex.ini.presenters;

public interface Painter<T> {

    public void paint(T object);

}
