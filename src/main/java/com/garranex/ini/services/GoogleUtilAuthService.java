/*
 * Signs in by letting the user pick a Google account on the device and then fetching an OAuth
 * token for that account in the background. The outcome goes to the controller, not to the
 * listener passed to signIn. signIn opens the account picker under AUTHORIZATION, and the host
 * must forward results to onActivityResult. That method remembers the picked name, runs getToken
 * in an AsyncTask, and notifies AUTH_SUCCEED with the Account, AUTH_FAILED or AUTH_CANCELLED.
 * chosenAccountName links the picker result to a later result from the recovery screen.
 */
package com.garranex.ini.services;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.garranex.ini.ActivityRequestCode;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.SyncAction;
import com.garranex.ini.domain.Account;
import com.garranex.ini.presenters.ObjectFactory;

import java.io.IOException;

public class GoogleUtilAuthService implements AuthService, ActivityResultListener {

    private static final String G_PLUS_SCOPE = "oauth2:https://www.googleapis.com/auth/plus.me";
    private static final String USER_INFO_SCOPE = "https://www.googleapis.com/auth/userinfo.profile";
    private static final String EMAIL_SCOPE = "https://www.googleapis.com/auth/userinfo.email";
    /**
     * The "oauth2:" prefix on the first scope makes getToken read the whole space-separated string
     * as a list of OAuth2 scopes. The result is "oauth2:…/plus.me …/userinfo.profile
     * …/userinfo.email".
     */
    private static final String SCOPES = G_PLUS_SCOPE + " " + USER_INFO_SCOPE + " " + EMAIL_SCOPE;
    private static final String[] ACCOUNT_TYPES = {GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE};
    final String TAG = getClass().getSimpleName();
    private Activity activity;
    private Controller controller;
    private String chosenAccountName;

    /**
     * The service needs an Activity to start the picker and the recovery screens, so it fails at
     * construction if the factory has none.
     */
    public GoogleUtilAuthService(ObjectFactory factory) {
        activity = factory.getActivity();
        controller = factory.getController();
        if (activity == null) {
            throw new RuntimeException(String.format("%s: Context must be Activity!", TAG));
        }
    }

    @Override
    public void signIn(AuthServiceListener listener) {
        // The picker is limited to Google accounts, with alwaysPromptForAccount set to false and
        // every other option left as null.
        Intent intent = AccountPicker.newChooseAccountIntent(
                null, null, ACCOUNT_TYPES, false, null, null, null, null);
        activity.startActivityForResult(intent, ActivityRequestCode.AUTHORIZATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ActivityRequestCode.AUTHORIZATION) {
            // Any result other than OK is reported as AUTH_CANCELLED, including a dismissed
            // recovery screen.
            if (resultCode == Activity.RESULT_OK) {
                // The recovery screen's result carries no account name, so the chosen one is kept
                // for it.
                if (data.hasExtra(AccountManager.KEY_ACCOUNT_NAME))
                    chosenAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                // The name is copied into a final local so the anonymous task captures the value
                // as it is at this moment.
                final String accountName = chosenAccountName;

                AsyncTask<Void, Void, Account> getToken = new AsyncTask<Void, Void, Account>() {
                    @Override
                    protected Account doInBackground(Void... params) {

                        String idToken;
                        try {
                            // getToken blocks on the network, which is why it runs in
                            // doInBackground and not on the main thread.
                            idToken = GoogleAuthUtil.getToken(activity, accountName, SCOPES);

                            return new Account(accountName, idToken);

                        } catch (UserRecoverableAuthException userAuthEx) {
                            // The recovery screen reuses the AUTHORIZATION code, so its result
                            // re-enters onActivityResult with the kept account; this attempt
                            // still returns null and reports AUTH_FAILED.
                            activity.startActivityForResult(userAuthEx.getIntent(), ActivityRequestCode.AUTHORIZATION);
                        } catch (IOException e) {
                            Log.d(TAG, "IOException");
                        } catch (GoogleAuthException fatalAuthEx) {
                            Log.d(TAG, "Fatal Authorization Exception" + fatalAuthEx.getLocalizedMessage());
                        }

                        // IOException and fatal auth errors are only logged. The resulting null
                        // becomes AUTH_FAILED in onPostExecute.
                        return null;
                    }

                    // This runs on the main thread, so the controller is notified there.
                    @Override
                    protected void onPostExecute(Account account) {
                        if (account != null) {
                            Log.d(TAG, String.format("Authorization success: %s", account.getEmail()));
                            controller.notify(SyncAction.AUTH_SUCCEED, account);
                        } else {
                            Log.d(TAG, "Authorization failed");
                            controller.notify(SyncAction.AUTH_FAILED);
                        }
                    }
                };
                // The three null arguments are ignored by doInBackground.
                getToken.execute(null, null, null);

            } else {
                Log.d(TAG, "Authorization cancelled");
                controller.notify(SyncAction.AUTH_CANCELLED);
            }
        }
    }
}
