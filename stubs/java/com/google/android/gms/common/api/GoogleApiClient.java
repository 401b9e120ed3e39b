/*
 * Stand-in for the Google Play services client. No Play services run here, so it connects to
 * nothing; the sign-in stand-in (Auth.GoogleSignInApi) needs nothing from it.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    public static class Builder {

        public Builder(Context context) {
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
