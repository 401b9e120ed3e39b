package com.garranex.ini;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Authenticator of the sync account type (controllers/Auth). The app itself signs in and stores the
 * account and its token; adding an account, or a token that is missing, is sent to the app's
 * sign-in. Unsupported requests end with AccountManager's unsupported-operation error.
 */
public class IniAuthenticator extends AbstractAccountAuthenticator {

    private final Context context;

    public IniAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The app's main screen, where the user signs in from the drawer.
     */
    private Bundle signIn() {
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, new Intent(context, MainActivity.class));
        return result;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return signIn();
    }

    /**
     * AccountManager answers from the token the app stored; it asks here only when there is none.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        return signIn();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return context.getString(R.string.app_name);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return signIn();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }
}
