/*
 * A callback interface notified when the device orientation changes.
 */
package com.garranex.ini.controllers;

public interface ApplicationListener {

    void onOrientationChanged();

}
