/*
 * Binds the drawer header's views into a DrawerHeaderPresenter for Butter Knife. inject looks up
 * each required view by id in source, casts it to the field's type and stores it. reset nulls the
 * same five fields so the target no longer holds the views.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class DrawerHeaderPresenter$$ViewInjector<T extends DrawerHeaderPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent from source. The quoted name only labels that error.
    view = finder.findRequiredView(source, R.id.drawer_header_sync_view, "field 'syncView'");
    target.syncView = finder.castView(view, R.id.drawer_header_sync_view, "field 'syncView'");
    view = finder.findRequiredView(source, R.id.drawer_header_account_view, "field 'accountView'");
    target.accountView = finder.castView(view, R.id.drawer_header_account_view, "field 'accountView'");
    view = finder.findRequiredView(source, R.id.account_display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.account_display_name, "field 'displayName'");
    view = finder.findRequiredView(source, R.id.account_email, "field 'email'");
    target.email = finder.castView(view, R.id.account_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.account_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.account_photo, "field 'photo'");
  }

  @Override public void reset(T target) {
    target.syncView = null;
    target.accountView = null;
    target.displayName = null;
    target.email = null;
    target.photo = null;
  }
}
