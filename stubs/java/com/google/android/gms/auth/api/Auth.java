/*
 * Stand-in for Google Play services' sign-in entry point. No Google server is reachable here, so
 * the sign-in intent is the system's account chooser for Google accounts on the device, and its
 * result (the chosen name under AccountManager.KEY_ACCOUNT_NAME) is the signed-in account; no
 * name, or a cancelled chooser, is a failed sign-in.
 */
package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {

        @SuppressWarnings("deprecation")
        public Intent getSignInIntent(GoogleApiClient client) {
            return AccountManager.newChooseAccountIntent(null, null,
                    new String[]{GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE}, false, null, null, null, null);
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            return new GoogleSignInResult(
                    email == null || email.isEmpty() ? null : new GoogleSignInAccount(email));
        }
    }
}
