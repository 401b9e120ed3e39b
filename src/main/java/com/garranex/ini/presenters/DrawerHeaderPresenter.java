/*
 * Shows either the signed-in account or a sync prompt in the drawer header. The constructor binds
 * the header views, init picks the starting state from settings and auth, and onSyncEvent switches
 * the state as sign-in and sign-out events arrive. All three paths go through set.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.R;
import com.garranex.ini.controllers.Auth;
import com.garranex.ini.controllers.ImageAsyncProvider;
import com.garranex.ini.controllers.SyncAction;
import com.garranex.ini.controllers.SyncActionListener;
import com.garranex.ini.domain.Account;

public class DrawerHeaderPresenter implements SyncActionListener {

    public final static String TAG = "DrawerHeader";
    @InjectView(R.id.drawer_header_sync_view) protected ViewGroup syncView;
    @InjectView(R.id.drawer_header_account_view) protected ViewGroup accountView;
    @InjectView(R.id.account_display_name) protected TextView displayName;
    @InjectView(R.id.account_email) protected TextView email;
    @InjectView(R.id.account_photo) protected ImageView photo;
    private final Auth auth;
    private ApplicationSettings settings;
    private final ImageAsyncProvider imageProvider;
    private final Resources res;

    public DrawerHeaderPresenter(ViewGroup view, Auth auth, ApplicationSettings settings, Resources res, GlobalFactory globals) {
        this.auth = auth;
        this.settings = settings;
        this.imageProvider = globals.newImageAsyncProvider();
        this.res = res;
        // Injection has to happen here, before any call to set, because set writes to the injected
        // view fields.
        ButterKnife.inject(this, view);
    }

    public void init() {
        set(settings.isSyncOn() ? auth.getAccount() : null);
    }

    public void set(Account account) {
        // A null account shows the sync view and hides the account view. A non-null one does the
        // reverse and fills in the account's details.
        if(account != null) {
            accountView.setVisibility(View.VISIBLE);
            syncView.setVisibility(View.GONE);
            email.setText(account.getEmail());
            displayName.setText(account.hasDisplayName() ? account.getDisplayName() : res.getString(R.string.def_account_name));
            // The photo is loaded into the image view only when a URL exists. Without one, the
            // image view is left as it was.
            if(account.hasPhotoUrl()) imageProvider.load(account.getPhotoUrl(), photo);
        } else {
            accountView.setVisibility(View.GONE);
            syncView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSyncEvent(SyncAction action, Account... accounts) {
        // Log-out and failed authentication both clear the header. A successful sign-in shows the
        // first account passed. Any other action, or success with no accounts, leaves the header
        // unchanged.
        if(action == SyncAction.AUTH_LOG_OUT || action == SyncAction.AUTH_FAILED)
            set(null);
        else if(accounts != null && accounts.length > 0) if(action == SyncAction.AUTH_SUCCEED)
            set(accounts[0]);
    }

}
