/*
 * Finds four required views by id in the given source and assigns them to
 * ProductCollectionPresenter's list, empty-message, totals-container and price-list fields; reset
 * sets all four back to null. It runs through ButterKnife.inject in that presenter's constructor,
 * before any of the fields are used.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ProductCollectionPresenter$$ViewInjector<T extends com.garranex.ini.presenters.ProductCollectionPresenter> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is missing from the layout, and each castView fails when the
    // view's type does not match the field.
    view = finder.findRequiredView(source, R.id.items, "field 'itemsView'");
    target.itemsView = finder.castView(view, R.id.items, "field 'itemsView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
    target.totalContainer = finder.castView(view, R.id.total_container, "field 'totalContainer'");
    view = finder.findRequiredView(source, R.id.prices, "field 'prices'");
    target.prices = finder.castView(view, R.id.prices, "field 'prices'");
  }
  @Override public void reset(T target) {
    target.itemsView = null;
    target.emptyView = null;
    target.totalContainer = null;
    target.prices = null;
  }
}
