/*
 * Binds Pager's five ViewGroup fields to views found by id in the given source, and reset clears
 * them again. Each lookup uses ButterKnife's required-view finder, which fails with the quoted
 * field name if the id is absent, and then casts the view to the field's type.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class Pager$$ViewInjector<T extends Pager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_lists_layout, "field 'lists'");
    target.lists = finder.castView(view, R.id.product_lists_layout, "field 'lists'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.shopping, "field 'shopping'");
    target.shopping = finder.castView(view, R.id.shopping, "field 'shopping'");
    view = finder.findRequiredView(source, R.id.favorites, "field 'favorites'");
    target.favorites = finder.castView(view, R.id.favorites, "field 'favorites'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Only drops the field references; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.lists = null;
    target.search = null;
    target.shopping = null;
    target.favorites = null;
    target.list = null;
  }
}
