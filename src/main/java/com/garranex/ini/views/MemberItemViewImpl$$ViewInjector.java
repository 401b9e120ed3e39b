/*
 * Binds the member row's three view fields and routes clicks on the invite layout to the target's
 * invite method; reset clears the fields.
 */
package com.garranex.ini.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class MemberItemViewImpl$$ViewInjector<T extends MemberItemViewImpl> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_email, "field 'email'");
    target.email = finder.castView(view, R.id.member_email, "field 'email'");
    // The invite layout is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.invite_layout, "field 'invite' and method 'invite'");
    target.invite = finder.castView(view, R.id.invite_layout, "field 'invite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.invite();
        }
      });
    view = finder.findRequiredView(source, R.id.invite_button, "field 'inviteButton'");
    target.inviteButton = finder.castView(view, R.id.invite_button, "field 'inviteButton'");
  }

  /**
   * Listeners set in inject stay attached; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.email = null;
    target.invite = null;
    target.inviteButton = null;
  }
}
