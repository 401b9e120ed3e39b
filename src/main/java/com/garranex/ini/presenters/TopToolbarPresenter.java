/*
 * Wires the toolbar's menu button to opening the drawer through the Controller, and passes init on
 * to the notification button presenter.
 */
package com.garranex.ini.presenters;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.Initializable;

public class TopToolbarPresenter implements Initializable {
    private final Controller controller;
    private final NotificationButtonPresenter notification;

    public TopToolbarPresenter(ViewGroup toolbar, Controller controller, NotificationButtonPresenter notification) {
        this.controller = controller;
        this.notification = notification;
        // Binding attaches the click handler to the menu button layout inside the given toolbar.
        ButterKnife.inject(this, toolbar);
    }

    @Override
    public void init() {
        notification.init();
    }

    @OnClick(R.id.menu_button_layout)
    public void openDrawer() {
        controller.openDrawer();
    }
}
