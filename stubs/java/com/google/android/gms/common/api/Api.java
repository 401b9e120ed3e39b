/*
 * Stand-in for a Google Play services API key, typed by its options (see Auth.GOOGLE_SIGN_IN_API).
 */
package com.google.android.gms.common.api;

public class Api<O> {
}
