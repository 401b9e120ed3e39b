/*
 * Drives the menu's status buttons from sync and connection events. While a sync runs, a rotating
 * sync button replaces the hamburger menu; otherwise a warning notification appears while
 * reconnecting. The event handlers only change the two flags isSyncProceed and reconnecting, and
 * update then redraws the views from those flags. init runs update once to show the starting
 * state.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.R;
import com.garranex.ini.controllers.ConnectionAction;
import com.garranex.ini.controllers.ConnectionActionListener;
import com.garranex.ini.controllers.Initializable;
import com.garranex.ini.controllers.SyncAction;
import com.garranex.ini.controllers.SyncActionListener;
import com.garranex.ini.domain.Account;

import java.util.HashMap;
import java.util.Map;

public class NotificationButtonPresenter implements SyncActionListener, Initializable, ConnectionActionListener {

    private final ApplicationSettings settings;

    @InjectView (R.id.menu_layout_hamburger) protected FrameLayout hamburgerLayout;
    @InjectView (R.id.menu_button_notification) protected ImageButton notification;
    @InjectView (R.id.menu_button_sync) protected ImageButton syncProceed;

    private NotificationState currentState;

    /**
     * Maps each notification state to its background drawable, which setState looks up here.
     */
    private Map<NotificationState, Integer> background = new HashMap<NotificationState, Integer>() {{
        put(NotificationState.ALERT, R.drawable.menu_notification_alert_bg);
        put(NotificationState.WARNING, R.drawable.menu_notification_warning_bg);
    }};
    private boolean reconnecting = false;
    private boolean isSyncProceed = false;
    /**
     * Created from the sync button in the constructor, so injection must fill that field first.
     */
    private RotateAnimator rotateAnimator;

    public NotificationButtonPresenter(View layout, ObjectFactory factory, ApplicationSettings settings) {
        ButterKnife.inject(this, layout);
        rotateAnimator = factory.newRotateAnimator(syncProceed);
        this.settings = settings;
    }

    @Override
    public void init() {
        update();
    }

    private void setState(NotificationState state) {
        currentState = state;
        notification.setVisibility(View.VISIBLE);
        notification.setBackgroundResource(background.get(currentState));
    }

    private void clearState() {
        currentState = null;
        notification.setVisibility(View.GONE);
    }

    private void update() {
        if (isSyncProceed) {
            syncProceed.setVisibility(View.VISIBLE);
            rotateAnimator.play();
            hamburgerLayout.setVisibility(View.GONE);
        } else {
            // The stop branch runs only while the sync button is visible. The animator is
            // therefore stopped and the hamburger restored once per sync, not on every update.
            if (syncProceed.getVisibility() == View.VISIBLE) {
                rotateAnimator.stop();
                syncProceed.setVisibility(View.GONE);
                hamburgerLayout.setVisibility(View.VISIBLE);
            }
            if (reconnecting) {
                setState(NotificationState.WARNING);
            } else {
                clearState();
            }
        }
    }

    @Override
    public void onSyncEvent(SyncAction action, Account... accounts) {
        // While a sync runs, every event except UPDATED is ignored, so an AUTH_LOG_IN during a
        // sync doesn't set reconnecting. UPDATED ends the sync and lets later events through
        // again.
        if (!isSyncProceed || action == SyncAction.UPDATED) {

            if (action == SyncAction.UPDATE_PROCEED) {
                isSyncProceed = true;
            } else if (action == SyncAction.UPDATED) {
                isSyncProceed = false;
            } else if (action == SyncAction.AUTH_LOG_IN) {
                reconnecting = true;
            } else if (action == SyncAction.AUTH_SUCCEED || action == SyncAction.AUTH_FAILED
                    || action == SyncAction.AUTH_LOG_OUT) {
                reconnecting = false;
            }

            update();
        }
    }

    @Override
    public void onConnectionEvent(ConnectionAction action) {
        // Connection events count only when sync is on in the settings. Only RECONNECTING changes
        // a flag, other actions just redraw, and the auth sync events are what clear reconnecting.
        if (settings.isSyncOn()) {
            if (action == ConnectionAction.RECONNECTING) {
                reconnecting = true;
            }
            update();
        }
    }

    private enum NotificationState {
        WARNING,
        ALERT
    }

}
