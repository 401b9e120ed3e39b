/*
 * Binds the title view of an InvitationPresenter and routes taps on the accept and decline buttons
 * to its accept and decline methods.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class InvitationPresenter$$ViewInjector<T extends InvitationPresenter> implements ButterKnife.Injector<T> {
  /**
   * All three ids are required in the source. The debouncing listeners keep a fast double tap from
   * saving the same decision twice.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invitation_title, "field 'title'");
    target.title = finder.castView(view, R.id.invitation_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.invite_accept, "method 'accept'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.accept();
        }
      });
    view = finder.findRequiredView(source, R.id.invite_decline, "method 'decline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.decline();
        }
      });
  }

  /**
   * Only title is a field; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.title = null;
  }
}
