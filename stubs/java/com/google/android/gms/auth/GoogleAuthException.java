/*
 * Stand-in for the Google auth error type that GoogleAuthUtil declares.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
