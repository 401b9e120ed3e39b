/*
 * Binds CategorySectionPresenter's name text view by id, failing if the layout lacks it; reset
 * clears that field without touching the view.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class CategorySectionPresenter$$ViewInjector<T extends CategorySectionPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_section_text, "field 'name'");
    target.name = finder.castView(view, R.id.category_section_text, "field 'name'");
  }

  @Override public void reset(T target) {
    target.name = null;
  }
}
