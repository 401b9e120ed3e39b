/*
 * Binds the dialog's notifications RecyclerView from a layout and clears it on reset.
 */
package com.garranex.ini.presenters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class NotificationsDialog$$ViewInjector<T extends NotificationsDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.notifications, "field 'notifications'");
        target.notifications = finder.castView(view, R.id.notifications, "field 'notifications'");
    }

    @Override
    public void reset(T target) {
        // Clearing the field drops the reference to the old view hierarchy.
        target.notifications = null;
    }
}
