/*
 * Tests the drawer's sync switch and the device account it leaves behind. Signing in through
 * Device.signIn fills the drawer header, uploads images that were saved only locally, and stores
 * an account of type Auth.AUTH_ACCOUNT_TYPE in AccountManager. That account lets the next launch
 * sign in without a chooser. The authenticator that IniAuthService binds answers addAccount with
 * an intent for MainActivity. The lists() and text() helpers read the first stored list and a
 * TextView's text.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.garranex.ini.controllers.Auth;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.ProductList;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J36 and J59: sync turned on and off from the drawer, and the sync account the device keeps. */
@RunWith(AppTestRunner.class)
public class SyncAccountTest {

    @Test
    public void theDrawerSwitchSignsInUploadsLocalImagesAndTurnsSyncOffAgain() throws Exception {
        MainActivity main = Device.launch(null).get();
        ProductList list = lists();
        // The list's image is an 8x8 bitmap saved through the image repository, so its URL starts
        // out local rather than on the server.
        list.setImageUrl(GlobalFactory.instance().newImageRepository().save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        GlobalFactory.instance().getListsRegistry().save(list);
        String email = "j36-" + UUID.randomUUID() + "@example.com";

        Device.signIn(main, email);
        assertEquals(email, text(main, R.id.account_email));
        // The display name is the address before the '@'; for "j36-<uuid>@example.com" it is
        // "j36-<uuid>".
        assertEquals(email.substring(0, email.indexOf('@')), text(main, R.id.account_display_name));
        assertEquals(main.getString(R.string.txt_sync_switched_on), text(main, R.id.sync_state));
        String server = GlobalFactory.instance().getSettings().getServerUrl();
        // The image URL changing to the server URL followed by "uploads/" shows that the local
        // file was uploaded. A real HTTP request to it must then return 200.
        Device.until(() -> lists().getImageUrl().startsWith(server + "uploads/"));
        HttpURLConnection image = (HttpURLConnection) new URL(lists().getImageUrl()).openConnection();
        assertEquals(200, image.getResponseCode());

        SwitchCompat sync = main.findViewById(R.id.sync_switch);
        // Clicking the checked switch turns sync off at once, both in the switch and in Settings.
        // The drawer header then swaps the account view, now GONE, for the sync view.
        Device.click(sync);
        assertFalse(sync.isChecked());
        assertFalse(GlobalFactory.instance().getSettings().isSyncOn());
        assertEquals(main.getString(R.string.txt_sync_switched_off), text(main, R.id.sync_state));
        assertTrue(main.findViewById(R.id.drawer_header_sync_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.drawer_header_account_view).getVisibility());
    }

    @Test
    public void aCancelledChooserLeavesSyncOff() {
        MainActivity main = Device.launch(null).get();
        SwitchCompat sync = main.findViewById(R.id.sync_switch);
        Device.click(sync);
        // Turning the switch on starts an activity for a result. Answering it with RESULT_CANCELED
        // must leave the switch unchecked, still enabled, and no account of the app's type stored.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Device.idle();

        assertFalse(sync.isChecked());
        assertTrue(sync.isEnabled());
        assertEquals(main.getString(R.string.txt_sync_switched_off), text(main, R.id.sync_state));
        assertEquals(0, AccountManager.get(main).getAccountsByType(Auth.AUTH_ACCOUNT_TYPE).length);
    }

    @Test
    public void theKeptAccountSignsInAtTheNextStartAndItsAuthenticatorSendsToTheApp() throws Exception {
        ActivityController<MainActivity> first = Device.launch(null);
        String email = "j59-" + UUID.randomUUID() + "@example.com";
        Device.signIn(first.get(), email);
        first.pause().stop().destroy();
        // The last sync date is kept so the test can see a sync that happens after the relaunch.
        String synced = GlobalFactory.instance().getSettings().getLastSyncDate();

        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account[] kept = accounts.getAccountsByType(Auth.AUTH_ACCOUNT_TYPE);
        assertEquals(1, kept.length);
        assertEquals(email, kept[0].name);
        assertEquals(email.substring(0, email.indexOf('@')), accounts.getUserData(kept[0], Auth.DISPLAY_NAME));
        // The next start reads the account from AccountManager, and signs in with the server's token alone.
        GlobalFactory.instance().getAuth().init();
        MainActivity next = Device.launch(null).get();
        // No activity is started for a result, so no chooser asks for an account at the next
        // start.
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        Device.until(() -> !synced.equals(GlobalFactory.instance().getSettings().getLastSyncDate()));
        assertEquals(email, text(next, R.id.account_email));

        // The authenticator's binder checks the caller for this permission before addAccount runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(IniAuthService.class).create().get().onBind(new Intent()));
        // The anonymous response writes into a one-element array, and the result is read right
        // after addAccount returns.
        Bundle[] result = new Bundle[1];
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                result[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        }, Auth.AUTH_ACCOUNT_TYPE, Auth.AUTH_TOKEN_TYPE, null, new Bundle());
        // The bundle's KEY_INTENT must open MainActivity, where the user signs in.
        Intent signIn = result[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(MainActivity.class.getName(), signIn.getComponent().getClassName());
    }

    private static ProductList lists() {
        List<ProductList> lists = GlobalFactory.instance().getListsRegistry().get(Specifications.all(), Sorters.unsorted());
        // Takes the first list, which is the single starter list installed at a first start.
        return lists.get(0);
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
