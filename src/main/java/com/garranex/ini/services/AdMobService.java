/*
 * Manages one banner AdView. It initializes mobile ads and loads a banner only when settings allow
 * ads. The view stays hidden until a load succeeds while ads are allowed. The service registers
 * itself as the view's ad listener, so load results come back to onAdLoaded and onAdFailedToLoad.
 * The active flag is the shared state: init, showAd and subscription updates recompute it from
 * settings, hideAd clears it, and onAdLoaded reads it to decide visibility.
 */
package com.garranex.ini.services;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.controllers.Initializable;
import com.garranex.ini.controllers.SubscriptionAction;
import com.garranex.ini.controllers.SubscriptionChangeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AdMobService extends AdListener implements Initializable, SubscriptionChangeListener {

    private static final String TAG = "AdMobService";

    private final String AD_MOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

    private AdView view;

    private Context context;

    private ApplicationSettings settings;

    private boolean active = false;

    public AdMobService(AdView view, Context context, ApplicationSettings settings) {
        this.view = view;
        this.context = context;
        this.settings = settings;
        // Registering here sends every load result for this view to this object's callbacks.
        view.setAdListener(this);
    }

    @Override
    public void init() {
        MobileAds.initialize(context, AD_MOB_APP_ID);
        // The view starts hidden; only onAdLoaded can make it visible.
        view.setVisibility(View.GONE);
        active = canShowAd();
        if (active) {
            requestAd();
        }
    }

    private Boolean canShowAd() {
        // Ads are allowed only when both settings are false; if either one is true, ads are
        // suppressed.
        return !settings.useAppBeforeAds() && !settings.hasPremium();
    }

    @Override
    public void onAdLoaded() {
        Log.d(TAG, "Mobile ad was loaded");
        // A load that finishes after hideAd keeps the view hidden, because active is false by
        // then.
        view.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w(TAG, String.format("Ad request fails with error code %s", errorCode));
        view.setVisibility(View.GONE);
        // Retries after two seconds on the main thread whatever active is; onAdLoaded then decides
        // visibility.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    requestAd();
                }
            });
    }

    private void requestAd() {
        view.loadAd(new AdRequest.Builder().build());
    }

    public void hideAd() {
        active = false;
        view.setVisibility(View.GONE);
    }

    public void showAd() {
        active = canShowAd();
        if (active) {
            requestAd();
        }
    }

    @Override
    public void onSubscriptionChange(SubscriptionAction action,
                                     Subscription... subscription) {
        // Other actions leave the ad state untouched.
        if (action == SubscriptionAction.UPDATE) {
            active = canShowAd();
            if (active) {
                requestAd();
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
