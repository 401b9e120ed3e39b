/*
 * Stand-in for the Facebook SDK's app-events logger: accepts the call and sends nothing, as no
 * Facebook backend is reachable here.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
