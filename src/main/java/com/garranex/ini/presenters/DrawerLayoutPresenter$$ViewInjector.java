/*
 * Wires a DrawerLayoutPresenter to its drawer layout for Butter Knife. inject stores the header,
 * sync layout and currency spinner in the target's fields. It then finds seven action views by id
 * and makes a click on each one call the matching no-argument presenter method.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class DrawerLayoutPresenter$$ViewInjector<T extends DrawerLayoutPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: an id absent from source makes inject throw, and the quoted text
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.drawer_header, "field 'header'");
    target.header = finder.castView(view, R.id.drawer_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.sync_layout, "field 'syncLayout'");
    target.syncLayout = finder.castView(view, R.id.sync_layout, "field 'syncLayout'");
    view = finder.findRequiredView(source, R.id.default_currency, "field 'currency'");
    target.currency = finder.castView(view, R.id.default_currency, "field 'currency'");
    view = finder.findRequiredView(source, R.id.act_open_premium, "method 'openPremium'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openPremium();
        }
      });
    // The same pattern repeats for each remaining action: one id maps to one presenter method, and
    // the view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.act_recommend, "method 'recommend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.recommend();
        }
      });
    view = finder.findRequiredView(source, R.id.act_rate_on_google_play, "method 'rateOnGooglePlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rateOnGooglePlay();
        }
      });
    view = finder.findRequiredView(source, R.id.act_send_feedback, "method 'sendFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sendFeedback();
        }
      });
    view = finder.findRequiredView(source, R.id.act_open_settings, "method 'openSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openSettings();
        }
      });
    view = finder.findRequiredView(source, R.id.act_complain, "method 'complain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.complain();
        }
      });
    view = finder.findRequiredView(source, R.id.act_privacy, "method 'showPrivacy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showPrivacy();
        }
      });
  }

  /**
   * reset clears only the three view fields. The click listeners stay attached, so those views
   * still call into the target after reset.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.syncLayout = null;
    target.currency = null;
  }
}
