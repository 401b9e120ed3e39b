/*
 * Binds the category list screen's views into a CategoryCollectionPresenter and wires the floating
 * button's click to addCategory; reset clears the same three fields so the views can be let go.
 */
package com.garranex.ini.presenters;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class CategoryCollectionPresenter$$ViewInjector<T extends CategoryCollectionPresenter> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted description when the id is absent or the view has the wrong
   * type, so layout ids and field types must match.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_list, "field 'itemsView'");
    target.itemsView = finder.castView(view, R.id.category_list, "field 'itemsView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'addCategory'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // Clicks that come right after one already handled are ignored, so rapid taps do not each call
    // addCategory.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addCategory();
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void reset(T target) {
    target.itemsView = null;
    target.fab = null;
    target.empty = null;
  }
}
