/*
 * Stand-in for the Google auth error that carries a screen for the user to fix it. GoogleAuthUtil's
 * stand-in never throws it, as no consent screen exists here.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
