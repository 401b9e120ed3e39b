/*
 * Binds the bottom toolbar's views by id into the fields of a BottomToolbarPresenter and wires its
 * click handlers; reset clears the same fields. Each lookup fails if its id is missing from the
 * source, so every listed view must exist in the layout. The local view variable is reused for
 * each lookup, so each setOnClickListener call attaches to the view found just before it.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BottomToolbarPresenter$$ViewInjector<T extends BottomToolbarPresenter> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and the method where there is one, for the error
    // raised when the view is absent. castView casts the view to the field's declared type.
    view = finder.findRequiredView(source, com.garranex.ini.R.id.search_view, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, com.garranex.ini.R.id.search_view, "field 'searchEdit'");
    view = finder.findRequiredView(source, com.garranex.ini.R.id.search_menu_btn, "field 'search' and method 'search'");
    target.search = finder.castView(view, com.garranex.ini.R.id.search_menu_btn, "field 'search'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a burst of taps runs search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.search();
      }
    });
    // The click handler goes on the lists layout, not on the lists button. It passes that layout
    // to select, and the layout is the key used by the presenter's maps.
    view = finder.findRequiredView(source, com.garranex.ini.R.id.lists_menu_layout, "field 'lists' and method 'select'");
    target.lists = finder.castView(view, com.garranex.ini.R.id.lists_menu_layout, "field 'lists'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.select(p0);
      }
    });
    view = finder.findRequiredView(source, com.garranex.ini.R.id.lists_menu_btn, "field 'listsButton'");
    target.listsButton = finder.castView(view, com.garranex.ini.R.id.lists_menu_btn, "field 'listsButton'");
    view = finder.findRequiredView(source, com.garranex.ini.R.id.lists_badge, "field 'listsBadge'");
    target.listsBadge = finder.castView(view, com.garranex.ini.R.id.lists_badge, "field 'listsBadge'");
    // Same pattern as lists: the shopping layout is both the bound field and the view passed to
    // select.
    view = finder.findRequiredView(source, com.garranex.ini.R.id.shopping_menu_layout, "field 'shopping' and method 'select'");
    target.shopping = finder.castView(view, com.garranex.ini.R.id.shopping_menu_layout, "field 'shopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.select(p0);
      }
    });
    view = finder.findRequiredView(source, com.garranex.ini.R.id.shopping_menu_btn, "field 'shoppingButton'");
    target.shoppingButton = finder.castView(view, com.garranex.ini.R.id.shopping_menu_btn, "field 'shoppingButton'");
    view = finder.findRequiredView(source, com.garranex.ini.R.id.shopping_badge, "field 'shoppingBadge'");
    target.shoppingBadge = finder.castView(view, com.garranex.ini.R.id.shopping_badge, "field 'shoppingBadge'");
    // Favorites has no wrapping layout, so the button itself is bound, clicked and passed to
    // select.
    view = finder.findRequiredView(source, com.garranex.ini.R.id.favorites_menu_btn, "field 'favorites' and method 'select'");
    target.favorites = finder.castView(view, com.garranex.ini.R.id.favorites_menu_btn, "field 'favorites'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.select(p0);
      }
    });
    view = finder.findRequiredView(source, com.garranex.ini.R.id.categories_menu_btn, "field 'categories' and method 'setupCategories'");
    target.categories = finder.castView(view, com.garranex.ini.R.id.categories_menu_btn, "field 'categories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setupCategories();
      }
    });
  }

  /**
   * Drops every bound reference; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.searchEdit = null;
    target.search = null;
    target.lists = null;
    target.listsButton = null;
    target.listsBadge = null;
    target.shopping = null;
    target.shoppingButton = null;
    target.shoppingBadge = null;
    target.favorites = null;
    target.categories = null;
  }
}
