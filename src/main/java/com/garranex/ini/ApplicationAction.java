/*
 * Events sent to the controller; BaseActivity sends ORIENTATION_CHANGED on each configuration
 * change.
 */
package com.garranex.ini;

public enum ApplicationAction {
    ORIENTATION_CHANGED,
}
