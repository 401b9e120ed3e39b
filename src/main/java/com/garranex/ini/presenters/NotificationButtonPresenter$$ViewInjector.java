/*
 * Binds the hamburger layout, the notification button and the sync button of a menu layout into a
 * NotificationButtonPresenter. No click handlers are attached. Each lookup fails with its quoted
 * description if the id is missing or the view can't be cast to the field's type, and reset sets
 * all three fields back to null.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class NotificationButtonPresenter$$ViewInjector<T extends NotificationButtonPresenter> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_layout_hamburger, "field 'hamburgerLayout'");
    target.hamburgerLayout = finder.castView(view, R.id.menu_layout_hamburger, "field 'hamburgerLayout'");
    view = finder.findRequiredView(source, R.id.menu_button_notification, "field 'notification'");
    target.notification = finder.castView(view, R.id.menu_button_notification, "field 'notification'");
    view = finder.findRequiredView(source, R.id.menu_button_sync, "field 'syncProceed'");
    target.syncProceed = finder.castView(view, R.id.menu_button_sync, "field 'syncProceed'");
  }

  @Override public void reset(T target) {
    target.hamburgerLayout = null;
    target.notification = null;
    target.syncProceed = null;
  }
}
