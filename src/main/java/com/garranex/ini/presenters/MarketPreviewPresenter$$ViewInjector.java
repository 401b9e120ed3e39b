/*
 * Binds the preview RecyclerView of a layout into a MarketPreviewPresenter's itemsView field. It
 * fails with the field description if the id is missing or the view has the wrong type, and reset
 * sets the field back to null.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class MarketPreviewPresenter$$ViewInjector<T extends MarketPreviewPresenter> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_list_preview_list, "field 'itemsView'");
    target.itemsView = finder.castView(view, R.id.market_list_preview_list, "field 'itemsView'");
  }

  @Override public void reset(T target) {
    target.itemsView = null;
  }
}
