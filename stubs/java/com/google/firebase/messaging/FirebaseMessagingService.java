/*
 * Stand-in for Firebase Cloud Messaging's service. No messaging backend is reachable here, so no
 * message or new token ever arrives; it binds to nothing.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
