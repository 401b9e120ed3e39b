/*
 * Android bound service that creates an IniAuthenticator from the application context in onCreate.
 * onBind gives every client that authenticator's binder. onCreate runs before onBind, so the
 * authenticator is present when bound.
 */
package com.garranex.ini;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IniAuthService extends Service {
    private IniAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new IniAuthenticator(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
