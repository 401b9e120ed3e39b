/*
 * Binds ProductListCollectionPresenter's view fields and click handlers from a layout with
 * ButterKnife. inject looks up each id as a required view and casts it into its field. For each
 * button it also attaches a debouncing listener that calls the matching presenter method. The
 * market and notifications buttons get only a listener and no field. reset clears the five fields
 * but leaves the listeners on the views.
 */
package com.garranex.ini.presenters;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class ProductListCollectionPresenter$$ViewInjector<T extends ProductListCollectionPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.add_button, "field 'fab' and method 'addList'");
    target.fab = finder.castView(view, R.id.add_button, "field 'fab'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so addList
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addList();
      }
    });
    view = finder.findRequiredView(source, R.id.items, "field 'itemsView'");
    target.itemsView = finder.castView(view, R.id.items, "field 'itemsView'");
    view = finder.findRequiredView(source, R.id.notifications_badge, "field 'notificationsBadge'");
    target.notificationsBadge = finder.castView(view, R.id.notifications_badge, "field 'notificationsBadge'");
    view = finder.findRequiredView(source, R.id.row_view_button, "field 'rowViewMode' and method 'setRowViewMode'");
    target.rowViewMode = finder.castView(view, R.id.row_view_button, "field 'rowViewMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRowViewMode();
      }
    });
    view = finder.findRequiredView(source, R.id.tile_view_button, "field 'tileViewMode' and method 'setTileViewMode'");
    target.tileViewMode = finder.castView(view, R.id.tile_view_button, "field 'tileViewMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setTileViewMode();
      }
    });
    // This button has no field, so only its click handler is bound and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.market_button, "method 'openMarket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMarket();
      }
    });
    view = finder.findRequiredView(source, R.id.notifications_button, "method 'openNotifications'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openNotifications();
      }
    });
  }

  /**
   * Only the field references are cleared; click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.fab = null;
    target.itemsView = null;
    target.notificationsBadge = null;
    target.rowViewMode = null;
    target.tileViewMode = null;
  }
}
