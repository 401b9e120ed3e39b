/*
 * Supplies the view-state object that records and relays NotificationsView calls.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class NotificationsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new state instance.
        return new NotificationsView$$State();
    }
}
