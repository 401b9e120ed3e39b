/*
 * Binds StateSectionPresenter's name and more fields to views found by id in the given source, and
 * clears them again on reset.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class StateSectionPresenter$$ViewInjector<T extends StateSectionPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.state_section_text, "field 'name'");
    target.name = finder.castView(view, R.id.state_section_text, "field 'name'");
    view = finder.findRequiredView(source, R.id.state_section_more, "field 'more'");
    target.more = finder.castView(view, R.id.state_section_more, "field 'more'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.more = null;
  }
}
