/*
 * Single-method contract for objects that can refresh themselves on request.
 */
package com.garranex.ini.presenters;

public interface Updatable {
    void update();
}
