/*
 * Binds PremiumPresenter's fifteen view fields to views looked up by id in the source, and clears
 * those fields on reset. Each required lookup fails, naming the quoted field, if the id is
 * missing, and the cast fails in the same way if the view is not of the field's type. Two layouts
 * also get debounced click listeners that call the target's getPremium and watchVideo methods, so
 * taps on them reach the presenter without listener code inside it.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class PremiumPresenter$$ViewInjector<T extends PremiumPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and the first missing id stops injection, leaving the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.premium_exists_view, "field 'premiumExistsView'");
    target.premiumExistsView = finder.castView(view, R.id.premium_exists_view, "field 'premiumExistsView'");
    view = finder.findRequiredView(source, R.id.premium_view, "field 'premiumView'");
    target.premiumView = finder.castView(view, R.id.premium_view, "field 'premiumView'");
    view = finder.findRequiredView(source, R.id.premium_progress_bar_view, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.premium_progress_bar_view, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.premium_subscriptions_view, "field 'subscriptionsView'");
    target.subscriptionsView = finder.castView(view, R.id.premium_subscriptions_view, "field 'subscriptionsView'");
    view = finder.findRequiredView(source, R.id.monthly_subscription_view, "field 'monthlyView'");
    target.monthlyView = finder.castView(view, R.id.monthly_subscription_view, "field 'monthlyView'");
    view = finder.findRequiredView(source, R.id.yearly_subscription_view, "field 'yearlyView'");
    target.yearlyView = finder.castView(view, R.id.yearly_subscription_view, "field 'yearlyView'");
    view = finder.findRequiredView(source, R.id.lifetime_subscription_view, "field 'lifetimeView'");
    target.lifetimeView = finder.castView(view, R.id.lifetime_subscription_view, "field 'lifetimeView'");
    view = finder.findRequiredView(source, R.id.monthly_subscription_price, "field 'monthlyPrice'");
    target.monthlyPrice = finder.castView(view, R.id.monthly_subscription_price, "field 'monthlyPrice'");
    view = finder.findRequiredView(source, R.id.yearly_subscription_price, "field 'yearlyPrice'");
    target.yearlyPrice = finder.castView(view, R.id.yearly_subscription_price, "field 'yearlyPrice'");
    view = finder.findRequiredView(source, R.id.lifetime_subscription_price, "field 'lifetimePrice'");
    target.lifetimePrice = finder.castView(view, R.id.lifetime_subscription_price, "field 'lifetimePrice'");
    view = finder.findRequiredView(source, R.id.rewarded_video_loader, "field 'rewardedVideoProgress'");
    target.rewardedVideoProgress = finder.castView(view, R.id.rewarded_video_loader, "field 'rewardedVideoProgress'");
    view = finder.findRequiredView(source, R.id.rewarded_video_icon, "field 'rewardedVideoIcon'");
    target.rewardedVideoIcon = finder.castView(view, R.id.rewarded_video_icon, "field 'rewardedVideoIcon'");
    view = finder.findRequiredView(source, R.id.rewarded_videos_left, "field 'rewardedVideosLeft'");
    target.rewardedVideosLeft = finder.castView(view, R.id.rewarded_videos_left, "field 'rewardedVideosLeft'");
    // The description names both the field and the click method, so a missing id reports both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.rewarded_video_get_premium_layout, "field 'rewardedVideoGetPremium' and method 'getPremium'");
    target.rewardedVideoGetPremium = finder.castView(view, R.id.rewarded_video_get_premium_layout, "field 'rewardedVideoGetPremium'");
    // The listener goes on the same view object that was just assigned to the field. ButterKnife's
    // debouncing base ignores rapid repeat clicks, so one burst of taps triggers getPremium only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getPremium();
      }
    });
    // Same pattern as the previous layout: one lookup feeds both the field and a debounced
    // listener that calls watchVideo.
    view = finder.findRequiredView(source, R.id.rewarded_video_layout, "field 'watchRewardedVideo' and method 'watchVideo'");
    target.watchRewardedVideo = finder.castView(view, R.id.rewarded_video_layout, "field 'watchRewardedVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.watchVideo();
      }
    });
  }

  /**
   * Reset only nulls the fields; the click listeners set during inject stay attached to the views
   * and still hold the target.
   */
  @Override public void reset(T target) {
    target.premiumExistsView = null;
    target.premiumView = null;
    target.progressView = null;
    target.subscriptionsView = null;
    target.monthlyView = null;
    target.yearlyView = null;
    target.lifetimeView = null;
    target.monthlyPrice = null;
    target.yearlyPrice = null;
    target.lifetimePrice = null;
    target.rewardedVideoProgress = null;
    target.rewardedVideoIcon = null;
    target.rewardedVideosLeft = null;
    target.rewardedVideoGetPremium = null;
    target.watchRewardedVideo = null;
  }
}
