/*
 * Binds the four text views of a market list row into a MarketListPresenter and makes a click
 * anywhere on the row layout call its open method. Each lookup fails with its quoted description
 * if the id is missing or the view has the wrong type. reset clears the four fields but leaves the
 * click handler in place.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class MarketListPresenter$$ViewInjector<T extends MarketListPresenter> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_list_name, "field 'name'");
    target.name = finder.castView(view, R.id.market_list_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.market_list_text, "field 'text'");
    target.text = finder.castView(view, R.id.market_list_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.market_list_price, "field 'price'");
    target.price = finder.castView(view, R.id.market_list_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.market_list_author, "field 'author'");
    target.author = finder.castView(view, R.id.market_list_author, "field 'author'");
    // The row layout is looked up only to attach the click handler, and no field keeps it.
    view = finder.findRequiredView(source, R.id.market_list_layout, "method 'open'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override public void reset(T target) {
    target.name = null;
    target.text = null;
    target.price = null;
    target.author = null;
  }
}
