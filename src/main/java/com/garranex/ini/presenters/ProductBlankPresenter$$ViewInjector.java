/*
 * Binds ProductBlankPresenter's button field to the add_product view and sends clicks on that view
 * to create(); reset clears the field.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class ProductBlankPresenter$$ViewInjector<T extends com.garranex.ini.presenters.ProductBlankPresenter> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if source has no add_product view, and castView fails if that view is not a
    // Button.
    view = finder.findRequiredView(source, R.id.add_product, "field 'button' and method 'create'");
    target.button = finder.castView(view, R.id.add_product, "field 'button'");
    // The debouncing listener drops click bursts, so a fast double tap opens the edit dialog only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.create();
        }
      });
  }
  /**
   * Only the field is cleared; the click listener stays attached to the view.
   */
  @Override public void reset(T target) {
    target.button = null;
  }
}
