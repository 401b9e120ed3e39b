/*
 * Callback receiving the outcome of a runtime permission request.
 */
package com.garranex.ini.services;

public interface RequestPermissionListener {
    void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults);
}
