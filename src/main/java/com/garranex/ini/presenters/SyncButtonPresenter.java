/*
 * Shows the sync switch and a status line, and keeps them in step with sync and connection events.
 * The constructor binds the views and sets the initial state from ApplicationSettings. User taps
 * are forwarded to the Controller. Once disabled by progress, the switch is re-enabled only when a
 * login success, login failure or log-out event arrives.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.R;
import com.garranex.ini.controllers.ConnectionAction;
import com.garranex.ini.controllers.ConnectionActionListener;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.SyncAction;
import com.garranex.ini.controllers.SyncActionListener;
import com.garranex.ini.domain.Account;

public class SyncButtonPresenter implements SyncActionListener, ConnectionActionListener {
    @InjectView(R.id.sync_switch)
    protected SwitchCompat switchSync;
    @InjectView(R.id.sync_state)
    protected TextView syncState;

    private final Controller controller;
    private final Resources res;

    private final ApplicationSettings settings;

    public SyncButtonPresenter(ViewGroup view, ApplicationSettings settings, ObjectFactory factory) {
        this.settings = settings;
        this.res = factory.getResources();
        this.controller = factory.getController();

        ButterKnife.inject(this, view);
        // When sync is unavailable, the switch starts disabled and the status line gives the
        // reason.
        if (settings.isSyncAvailable()) {
            switchSyncButtonTo(settings.isSyncOn());
        } else {
            switchSync.setEnabled(false);
            syncState.setText(factory.getResources().getString(R.string.txt_sync_impossible));
        }
    }

    private void switchSyncButtonTo(boolean isOn) {
        syncState.setText(res.getString(isOn ? R.string.txt_sync_switched_on : R.string.txt_sync_switched_off));
        syncState.setTextColor(res.getColor(R.color.item_note));
        switchSync.setChecked(isOn);
        switchSync.setEnabled(true);
    }

    /**
     * The switch is disabled while a login or reconnect is in progress, which keeps the user from
     * toggling it until an outcome event arrives.
     */
    private void showProcessButton() {
        syncState.setText(res.getString(R.string.txt_sync_proceed));
        syncState.setTextColor(res.getColor(R.color.warning_bg));
        switchSync.setEnabled(false);
    }

    @OnClick(R.id.sync_switch)
    public void switchSyncState() {
        // The switch has already toggled when this runs, so isChecked gives the state the user
        // asked for, and turning it on calls syncOn.
        if (switchSync.isChecked()) {
            controller.syncOn();
        } else {
            controller.syncOff();
        }
    }

    @Override
    public void onSyncEvent(SyncAction action, Account... accounts) {
        if (action == SyncAction.AUTH_LOG_IN) {
            showProcessButton();
        }
        if (action == SyncAction.AUTH_SUCCEED) {
            switchSyncButtonTo(true);
        }
        if (action == SyncAction.AUTH_FAILED || action == SyncAction.AUTH_LOG_OUT) {
            switchSyncButtonTo(false);
        }
    }

    @Override
    public void onConnectionEvent(ConnectionAction action) {
        // Reconnect progress is shown only while sync is on in the settings.
        if (settings.isSyncOn() && action == ConnectionAction.RECONNECTING) {
            showProcessButton();
        }
    }
}
