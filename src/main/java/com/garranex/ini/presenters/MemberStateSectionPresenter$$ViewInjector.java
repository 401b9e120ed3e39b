/*
 * Binds the divider of a member state section into a MemberStateSectionPresenter as a plain View,
 * with no cast, and reset clears it.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class MemberStateSectionPresenter$$ViewInjector<T extends MemberStateSectionPresenter> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_state_divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void reset(T target) {
    target.divider = null;
  }
}
