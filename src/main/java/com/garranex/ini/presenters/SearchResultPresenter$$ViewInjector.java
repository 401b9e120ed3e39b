/*
 * Binds the view with id R.id.results inside the source to the presenter's resultsView field and
 * clears that field on reset.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class SearchResultPresenter$$ViewInjector<T extends SearchResultPresenter> implements ButterKnife.Injector <T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must contain R.id.results.
    view = finder.findRequiredView(source, R.id.results, "field 'resultsView'");
    target.resultsView = finder.castView(view, R.id.results, "field 'resultsView'");
  }

  @Override public void reset(T target) {
    target.resultsView = null;
  }
}
