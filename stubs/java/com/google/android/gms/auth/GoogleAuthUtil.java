/*
 * Stand-in for Google Play services' token fetch. No Google server is reachable here: the token for
 * an account on the device is made from its name, in the form of the sign-in stand-in's ID token;
 * a name that is no device account is refused.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;

public class GoogleAuthUtil {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (account.name.equals(accountName)) {
                return new GoogleSignInAccount(accountName).getIdToken();
            }
        }
        throw new GoogleAuthException("No such account on the device: " + accountName);
    }
}
