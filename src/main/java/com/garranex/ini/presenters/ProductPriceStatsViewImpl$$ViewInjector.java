/*
 * ButterKnife injector for ProductPriceStatsViewImpl: it binds the required product_price_stats
 * TextView to the stats field and clears it on reset, and inject fails if the id is missing.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ProductPriceStatsViewImpl$$ViewInjector<T extends com.garranex.ini.presenters.ProductPriceStatsViewImpl> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_price_stats, "field 'stats'");
    target.stats = finder.castView(view, R.id.product_price_stats, "field 'stats'");
  }

  @Override public void reset(T target) {
    target.stats = null;
  }
}
