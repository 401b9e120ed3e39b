/*
 * Stand-in for the Facebook SDK's entry point: accepts the call and sends nothing, as no Facebook
 * backend is reachable here.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
