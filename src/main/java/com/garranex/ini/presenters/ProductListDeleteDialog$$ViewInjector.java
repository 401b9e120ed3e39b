/*
 * Binds the delete dialog's title and quantity TextViews from an inflated view by id;
 * findRequiredView fails if either id is absent, and reset nulls both fields.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ProductListDeleteDialog$$ViewInjector<T extends ProductListDeleteDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_products_name, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.list_products_name, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.list_products_quantity_message_text, "field 'quantityText'");
    target.quantityText = finder.castView(view, R.id.list_products_quantity_message_text, "field 'quantityText'");
  }

  @Override public void reset(T target) {
    target.titleText = null;
    target.quantityText = null;
  }
}
