/*
 * Signs a user in with Google and turns the result into an Account for a listener supplied by the
 * caller. signIn stores the listener, asks for an ID token and the email, and launches the sign-in
 * screen under the AUTHORIZATION request code. The host activity must forward its results to
 * onActivityResult, which calls onSuccess or onFail and then drops the listener. Calling signIn
 * again before a result arrives replaces the stored listener.
 */
package com.garranex.ini.services;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.garranex.ini.ActivityRequestCode;
import com.garranex.ini.domain.Account;

public class GoogleSignInAuthService implements AuthService, ActivityResultListener {

    /**
     * Passed to requestIdToken as the server client ID that the returned ID token is issued for.
     */
    public static final String REQUEST_ID_TOKEN =
            "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    private final Activity activity;
    private AuthService.AuthServiceListener listener;

    public GoogleSignInAuthService(Activity activity) {

        this.activity = activity;
    }

    @Override
    public void signIn(AuthServiceListener listener) {

        this.listener = listener;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(REQUEST_ID_TOKEN)
                .requestEmail()
                .build();

        // The client is used only to build the sign-in intent and is not kept after signIn
        // returns.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        activity.startActivityForResult(intent, ActivityRequestCode.AUTHORIZATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ActivityRequestCode.AUTHORIZATION) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            // A null result and an unsuccessful one both end in onFail.
            if (result != null && result.isSuccess()) {

                GoogleSignInAccount acc = result.getSignInAccount();

                // The second Account argument is left empty because the ID token goes in through
                // withGoogleToken instead. A missing photo URL stays null instead of becoming a
                // string.
                Account account =
                        new Account(acc.getEmail(), "")
                                .withDisplayName(acc.getDisplayName())
                                .withPhotoUrl(acc.getPhotoUrl() != null ? acc.getPhotoUrl().toString() : null)
                                .withGoogleToken(acc.getIdToken());

                listener.onSuccess(account);

            } else {
                listener.onFail();
            }
        }

        // This runs for every forwarded result, whatever its request code, so a stored listener
        // serves only one sign-in attempt.
        listener = null;
    }
}
