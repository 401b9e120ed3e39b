/*
 * Drives the premium screen. It shows either a premium-owned panel or the purchase offers, fills
 * the monthly, yearly and lifetime offer rows with prices from the purchase service, and offers a
 * rewarded-video route that earns credits toward a monthly subscription. Purchase taps and credit
 * redemptions go to the Controller. Results come back through the subscription, rewarded-video and
 * credit listener callbacks, which switch between the progress and offer panels and refresh the
 * video button. The constructor only injects views, so init must be called afterwards to wire
 * clicks, set the starting state and start the rewarded-video service.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.CreditAction;
import com.garranex.ini.controllers.CreditChangeListener;
import com.garranex.ini.controllers.CreditPayment;
import com.garranex.ini.controllers.SubscriptionAction;
import com.garranex.ini.controllers.SubscriptionChangeListener;
import com.garranex.ini.domain.Price;
import com.garranex.ini.services.PurchaseService;
import com.garranex.ini.services.RewardedVideoListener;
import com.garranex.ini.services.RewardedVideoService;
import com.garranex.ini.services.Subscription;
import com.garranex.ini.services.SubscriptionForVideoService;
import com.garranex.ini.services.Tracker;
import com.garranex.ini.services.TrackerEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PremiumPresenter implements View.OnClickListener, SubscriptionChangeListener, RewardedVideoListener, CreditChangeListener {

    private static final String TAG = "PremiumPresenter";

    @InjectView(R.id.premium_exists_view) protected LinearLayout premiumExistsView;
    @InjectView(R.id.premium_view) protected LinearLayout premiumView;
    @InjectView(R.id.premium_progress_bar_view) protected RelativeLayout progressView;
    @InjectView(R.id.premium_subscriptions_view) protected LinearLayout subscriptionsView;
    @InjectView(R.id.monthly_subscription_view) protected LinearLayout monthlyView;
    @InjectView(R.id.yearly_subscription_view) protected LinearLayout yearlyView;
    @InjectView(R.id.lifetime_subscription_view) protected LinearLayout lifetimeView;
    @InjectView(R.id.monthly_subscription_price) protected TextView monthlyPrice;
    @InjectView(R.id.yearly_subscription_price) protected TextView yearlyPrice;
    @InjectView(R.id.lifetime_subscription_price) protected TextView lifetimePrice;
    @InjectView(R.id.rewarded_video_loader) protected ProgressBar rewardedVideoProgress;
    @InjectView(R.id.rewarded_video_icon) protected ImageButton rewardedVideoIcon;
    @InjectView(R.id.rewarded_videos_left) protected TextView rewardedVideosLeft;
    @InjectView(R.id.rewarded_video_get_premium_layout) protected LinearLayout rewardedVideoGetPremium;
    @InjectView(R.id.rewarded_video_layout) protected LinearLayout watchRewardedVideo;

    /**
     * Maps each offer row view to the subscription it sells. It is filled on the main thread when
     * offers arrive, and onClick reads it with the tapped view as the key.
     */
    private Map<View, Subscription> subscriptions = new HashMap<>();
    private final ViewGroup layout;

    private PurchaseService service;
    private Controller controller;
    private Toaster toaster;
    private ApplicationSettings settings;
    private final RewardedVideoService rewardedVideoService;
    private final SubscriptionForVideoService subscriptionForVideoService;
    private final Tracker tracker;
    private Resources res;

    public PremiumPresenter(ViewGroup layout, PurchaseService service, Controller controller, Toaster toaster, ApplicationSettings settings,
                            RewardedVideoService  rewardedVideoService,
                            SubscriptionForVideoService subscriptionForVideoService,
                            Resources res,
                            Tracker tracker) {
        this.layout = layout;
        this.service = service;
        this.controller = controller;
        this.toaster = toaster;
        this.settings = settings;
        this.rewardedVideoService = rewardedVideoService;
        this.subscriptionForVideoService = subscriptionForVideoService;
        this.tracker = tracker;
        this.res = res;
        ButterKnife.inject(this, layout);
    }

    public void init() {
        monthlyView.setOnClickListener(this);
        yearlyView.setOnClickListener(this);
        lifetimeView.setOnClickListener(this);

        rewardedVideoProgress.setVisibility(View.GONE);
        rewardedVideoIcon.setVisibility(View.VISIBLE);

        updateRewardedVideoButton();

        updatePremiumVisibility();
        // Offers are fetched only when premium is absent; with premium, updatePremiumVisibility
        // has already hidden the offer panel.
        if (!settings.hasPremium()) {
            requestSubscriptions();
        }

        // The listener is registered before init, so any callback the service raises from init
        // onward reaches this presenter.
        rewardedVideoService.setRewardedVideoListener(this);
        rewardedVideoService.init();
    }

    private void updateRewardedVideoButton() {
        // Once the credit balance covers a monthly subscription, the redeem button replaces the
        // watch button. Otherwise the watch button shows the remaining-video count formatted into
        // the string resource, or the count turns INVISIBLE, keeping its layout space, when no
        // videos are left.
        if (subscriptionForVideoService.isEnoughFor(SubscriptionId.MONTHLY)) {
            rewardedVideoGetPremium.setVisibility(View.VISIBLE);
            watchRewardedVideo.setVisibility(View.GONE);
        } else {
            rewardedVideoGetPremium.setVisibility(View.GONE);
            watchRewardedVideo.setVisibility(View.VISIBLE);
            if (subscriptionForVideoService.hasVideosLeft()) {
                rewardedVideosLeft.setVisibility(View.VISIBLE);
                String stringToFormat = res.getString(R.string.rewarded_videos_left_txt, subscriptionForVideoService.getVideosLeft());
                rewardedVideosLeft.setText(stringToFormat);
            } else {
                rewardedVideosLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updatePremiumVisibility() {
        premiumExistsView.setVisibility(settings.hasPremium() ? View.VISIBLE : View.GONE);
        premiumView.setVisibility(settings.hasPremium() ? View.GONE : View.VISIBLE);
    }

    // Polls the purchase service every two seconds until it has subscriptions to offer.
    private void getSubscriptions(final PublishSubject<List<Subscription>> subject) {
        // The first attempt runs synchronously on the caller's thread. Retries run from
        // Observable.timer, which by default fires on RxJava's computation scheduler, so the
        // service may be queried off the main thread. There is no retry limit: polling continues
        // as long as the list stays empty.
        List<Subscription> res = service.getSubscriptions();
        if (res.isEmpty()) {
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override public void accept(Long tick) throws Exception {
                            getSubscriptions(subject);
                        }
                    });
        } else {
            // Completing the subject ends the single subscription made in requestSubscriptions.
            subject.onNext(res);
            subject.onComplete();
        }
    }

    private void requestSubscriptions() {
        subscriptionsView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);

        PublishSubject<List<Subscription>> subject = PublishSubject.create();
        // The subscription is made before getSubscriptions runs because a PublishSubject does not
        // replay. If the first poll already finds offers, onNext fires at once and would otherwise
        // be lost. observeOn moves delivery to the main thread, where the views can be touched.
        subject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Subscription>>() {
                    @Override public void accept(List<Subscription> res) throws Exception {
                        // The map is rebuilt from scratch on each delivery, and subscriptions
                        // whose id is none of the three tiers are skipped.
                        subscriptions.clear();
                        for (Subscription subscription : res) {
                            switch (subscription.id) {
                                case MONTHLY:
                                    subscriptions.put(monthlyView, subscription);
                                    monthlyPrice.setText(subscription.price.toString());
                                    break;
                                case YEARLY:
                                    subscriptions.put(yearlyView, subscription);
                                    yearlyPrice.setText(subscription.price.toString());
                                    break;
                                case LIFETIME:
                                    subscriptions.put(lifetimeView, subscription);
                                    lifetimePrice.setText(subscription.price.toString());
                                    break;
                            }
                        }
                        progressView.setVisibility(View.GONE);
                        subscriptionsView.setVisibility(View.VISIBLE);
                    }
                });

        getSubscriptions(subject);
    }

    @Override public void onClick(View sender) {
        // The tapped view is the map key; init attaches this listener only to the three offer
        // rows.
        controller.buySubscription(subscriptions.get(sender));
    }

    @OnClick(R.id.rewarded_video_layout)
    public void watchVideo() {
        // The spinner replaces the video icon until onClose swaps them back.
        tracker.logEvent(TrackerEvent.REWARDED_VIDEO_OPEN);
        rewardedVideoService.showAd();
        rewardedVideoProgress.setVisibility(View.VISIBLE);
        rewardedVideoIcon.setVisibility(View.GONE);
    }

    @OnClick(R.id.rewarded_video_get_premium_layout)
    public void getPremium() {
        // Redeems credits instead of paying. The price is the number of credits the status needs
        // for a monthly subscription, converted to float, so 30 credits become a Price of 30.0.
        // The Controller is then told the monthly subscription was bought with a CreditPayment.
        Price price = new Price(settings.getStatus().getCreditsForSubscription(SubscriptionId.MONTHLY).floatValue());
        controller.notify(
                SubscriptionAction.BOUGHT,
                new Subscription(SubscriptionId.MONTHLY, price)
                        .withPurchaseData(new CreditPayment())
        );
    }

    @Override public void onSubscriptionChange(SubscriptionAction action, Subscription... subscriptions) {
        // UPDATE and ERROR both re-check premium and show the offers again, and ERROR also shows a
        // centred market-error toast. BOUGHT switches to the spinner, which stays until a later
        // UPDATE or ERROR switches it back. The subscriptions passed in are not used.
        switch (action) {
            case UPDATE:
                updatePremiumVisibility();
                progressView.setVisibility(View.GONE);
                subscriptionsView.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                updatePremiumVisibility();
                progressView.setVisibility(View.GONE);
                subscriptionsView.setVisibility(View.VISIBLE);
                toaster.show(R.string.msg_market_error, Gravity.CENTER);
                break;
            case BOUGHT:
                progressView.setVisibility(View.VISIBLE);
                subscriptionsView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClose() {
        rewardedVideoProgress.setVisibility(View.GONE);
        rewardedVideoIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReward() {
        // The video button is not refreshed here. That happens only when a BALANCE_UPDATE credit
        // change arrives; other credit actions are ignored.
        controller.reward();
    }

    @Override
    public void onCreditChange(CreditAction action) {
        if (action == CreditAction.BALANCE_UPDATE) {
            updateRewardedVideoButton();
        }
    }
}
