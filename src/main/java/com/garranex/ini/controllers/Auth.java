/*
 * Stores the signed-in credentials in the Android account manager and mirrors them in memory. Call
 * init or use first. They pick the first stored account or register one, then fill both the system
 * account field and the domain account field. The token setters and queries read those fields. The
 * token, display name and photo URL live as the auth token and user data on that system account.
 */
package com.garranex.ini.controllers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

public class Auth {

    public static final String AUTH_TOKEN_TYPE = "com.garranex.ini.auth.token";
    public static final String AUTH_ACCOUNT_TYPE = "com.garranex.ini.auth.account";

    public static final String DISPLAY_NAME = "displayName";
    public static final String PHOTO_URL = "photoUrl";

    private final AccountManager accountManager;
    private final String TAG = getClass().getSimpleName();

    /**
     * current credentials, may be null
     */
    private Account systemAccount;

    /**
     * authentication credentials, null when no account is registered
     */
    private com.garranex.ini.domain.Account account;

    public Auth(Context context) {
        accountManager = AccountManager.get(context);
    }

    private Account peekAccount() {
        Account[] accounts = accountManager.getAccountsByType(AUTH_ACCOUNT_TYPE);
        // Only the first account of this type is used when several exist.
        return accounts.length > 0 ? accounts[0] : null;
    }

    private String peekAuthToken(Account account) {
        return accountManager.peekAuthToken(account, AUTH_TOKEN_TYPE);
    }

    private void saveAccount(Account account, com.garranex.ini.domain.Account credential) {
        accountManager.setAuthToken(account, AUTH_TOKEN_TYPE, credential.getToken());
        accountManager.setUserData(account, DISPLAY_NAME, credential.getDisplayName());
        accountManager.setUserData(account, PHOTO_URL, credential.getPhotoUrl());
    }

    private void apply(Account account, com.garranex.ini.domain.Account from) {
        if (account == null) {
            Log.d(TAG, "No credentials found");
            this.systemAccount = null;
            this.account = null;
        } else {
            this.systemAccount = account;
            if (from == null) {
                // When no account object is supplied, as on init, the domain account is rebuilt
                // from the stored account name, the cached token and the user data.
                this.account =
                    new com.garranex.ini.domain.Account(account.name, peekAuthToken(account))
                        .withDisplayName(accountManager.getUserData(account, DISPLAY_NAME))
                        .withPhotoUrl(accountManager.getUserData(account, PHOTO_URL));
            } else {
                this.account = from;
            }
            Log.d(TAG, String.format("Found credentials %s", this.account));
        }
    }

    public void init() {
        apply(peekAccount(), null);
    }

    public void use(com.garranex.ini.domain.Account account) {
        Log.d(TAG, String.format("Using %s", account));
        Account newAccount = new Account(account.getEmail(), AUTH_ACCOUNT_TYPE);
        Log.d(TAG, String.format("Registering %s", newAccount));
        // Registers with an empty password; the supplied object is kept in memory but not written
        // to the account manager here.
        accountManager.addAccountExplicitly(newAccount, "", null);
        apply(newAccount, account);
    }

    public boolean hasAccount() {
        return this.account != null;
    }

    public boolean canLogin() {
        return
            this.account != null &&
            this.account.isValid();
    }

    public com.garranex.ini.domain.Account getAccount() {
        return this.account;
    }

    public void setToken(String token) {
        // Needs a prior init or use that found an account, since both fields are dereferenced; the
        // updated credential is written to the account manager.
        saveAccount(systemAccount, account.withToken(token));
    }

    public void resetToken() {
        // Writes the credential with both the Google token and the token cleared.
        saveAccount(systemAccount, account.withGoogleToken(null).withToken(null));
    }

    public boolean isComplete() {
        return this.account != null && this.account.isComplete();
    }
}
