/*
 * Lets an object expose a single int color through getColor.
 */
package com.garranex.ini.presenters;

public interface Colored {

    int getColor();

}
