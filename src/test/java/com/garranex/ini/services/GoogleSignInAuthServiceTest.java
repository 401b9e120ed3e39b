package com.garranex.ini.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.garranex.ini.ActivityRequestCode;
import com.garranex.ini.AppTestRunner;
import com.garranex.ini.domain.Account;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class GoogleSignInAuthServiceTest {

    private final List<Account> signedIn = new ArrayList<>();
    private int failures;
    private Activity activity;
    private GoogleSignInAuthService service;

    @Before
    public void signIn() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = new GoogleSignInAuthService(activity);
        service.signIn(new AuthService.AuthServiceListener() {
            @Override
            public void onSuccess(Account account) {
                signedIn.add(account);
            }

            @Override
            public void onFail() {
                failures++;
            }
        });
    }

    @Test
    public void theChosenDeviceAccountIsSignedIn() {
        android.accounts.Account device = new android.accounts.Account("jane.doe@example.com", "com.google");
        shadowOf(AccountManager.get(activity)).addAccount(device);

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityRequestCode.AUTHORIZATION, chooser.requestCode);
        service.onActivityResult(chooser.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, device.name)
                        .putExtra(AccountManager.KEY_ACCOUNT_TYPE, device.type));

        assertEquals(0, failures);
        assertEquals(1, signedIn.size());
        Account account = signedIn.get(0);
        assertEquals(device.name, account.getEmail());
        assertTrue(account.isComplete());
        assertNotNull(account.getGoogleToken());
    }

    @Test
    public void aCancelledChooserFails() {
        service.onActivityResult(ActivityRequestCode.AUTHORIZATION, Activity.RESULT_CANCELED, null);

        assertEquals(1, failures);
        assertTrue(signedIn.isEmpty());
    }
}
