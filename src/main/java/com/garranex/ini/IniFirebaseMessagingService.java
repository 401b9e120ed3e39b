/*
 * Firebase messaging service that overrides only token refresh, storing each new token through the
 * global settings object.
 */
package com.garranex.ini;

import com.google.firebase.messaging.FirebaseMessagingService;

public class IniFirebaseMessagingService extends FirebaseMessagingService {
    private static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";

    @Override
    public void onNewToken(String token) {
        GlobalFactory.instance().getSettings().setFirebaseToken(token);
    }
}
