/*
 * Binds SyncButtonPresenter's switch and state text by id, and routes clicks on the switch to
 * switchSyncState.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class SyncButtonPresenter$$ViewInjector<T extends SyncButtonPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sync_switch, "field 'switchSync' and method 'switchSyncState'");
    target.switchSync = finder.castView(view, R.id.sync_switch, "field 'switchSync'");
    // The click listener goes on the same view as switchSync, and the debouncing wrapper drops
    // repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchSyncState();
      }
    });
    view = finder.findRequiredView(source, R.id.sync_state, "field 'syncState'");
    target.syncState = finder.castView(view, R.id.sync_state, "field 'syncState'");
  }

  /**
   * reset clears the fields only, and the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.switchSync = null;
    target.syncState = null;
  }
}
