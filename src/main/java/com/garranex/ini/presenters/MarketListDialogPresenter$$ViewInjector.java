/*
 * Binds the views of the market list dialog layout into a MarketListDialogPresenter and wires its
 * three buttons to the presenter's consume, buy and cancel methods. inject looks up each id in
 * source through the finder and casts it to the type of the field it fills. reset nulls the six
 * view fields again so the target stops holding the views.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class MarketListDialogPresenter$$ViewInjector<T extends MarketListDialogPresenter> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_list_name, "field 'name'");
    target.name = finder.castView(view, R.id.market_list_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.market_list_text, "field 'text'");
    target.text = finder.castView(view, R.id.market_list_text, "field 'text'");
    // The install button both fills a field and gets a click handler, so its description names
    // both. findRequiredView fails with this text if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.market_list_install, "field 'install' and method 'consume'");
    target.install = finder.castView(view, R.id.market_list_install, "field 'install'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.consume();
      }
    });
    view = finder.findRequiredView(source, R.id.market_list_buy, "field 'buy' and method 'buy'");
    target.buy = finder.castView(view, R.id.market_list_buy, "field 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy();
      }
    });
    view = finder.findRequiredView(source, R.id.market_list_items_quantity, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.market_list_items_quantity, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.market_list_author, "field 'author'");
    target.author = finder.castView(view, R.id.market_list_author, "field 'author'");
    // Cancel gets only a click handler and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.market_list_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override public void reset(T target) {
    target.name = null;
    target.text = null;
    target.install = null;
    target.buy = null;
    target.quantity = null;
    target.author = null;
  }
}
