/*
 * Manages one rewarded video ad from Google Mobile Ads. init gets the ad instance, registers this
 * object as its listener and starts loading. showAd shows the ad at once, or defers until it has
 * loaded. After a show and after each close it requests the next ad, and a failed load is retried
 * on a timer. Reward and close events go to an optional RewardedVideoListener. release detaches
 * and destroys the ad. init must run before showAd or release, because service is null until then.
 */
package com.garranex.ini.services;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.controllers.Releasable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RewardedVideoService implements RewardedVideoAdListener, Releasable {
    private static final String TAG = "RewardedVideoService";
    private RewardedVideoAd service;
    private Activity activity;
    private ApplicationSettings settings;
    private RewardedVideoListener listener;
    /**
     * Set when showAd finds no ad loaded. onRewardedVideoAdLoaded then shows the ad once and
     * clears the flag.
     */
    private boolean needToShow = false;
    /**
     * Holds only the latest retry timer. release disposes of this one.
     */
    private Disposable retry;


    public RewardedVideoService(Activity activity, ApplicationSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    public void init() {
        service = MobileAds.getRewardedVideoAdInstance(activity);
        service.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        service.loadAd(settings.getRewardedAdId(), new AdRequest.Builder().build());
    }

    public void showAd() {
        if (service.isLoaded()){
            service.show();
            // Requests the next ad straight after showing, so a later showAd may find one ready.
            loadRewardedVideoAd();
        } else {
            needToShow = true;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.w(TAG, "onRewardedVideoAdLoaded");
        // Completes a show that showAd deferred because nothing had loaded yet.
        if (needToShow) {
            service.show();
            needToShow = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.w(TAG, "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.w(TAG, "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.w(TAG, "onRewardedVideoAdClosed");
        // Starts loading the next ad before the listener is told of the close.
        loadRewardedVideoAd();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.w(TAG, "onRewarded");
        if (listener != null) {
            // The listener is optional, so a reward with none set is only logged.
            listener.onReward();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.w(TAG, "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.w(TAG, "onRewardedVideoAdFailedToLoad");
        // Retries the load after 2 s on the main thread. This repeats after every failure, with no
        // limit, until release.
        retry = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {
                        loadRewardedVideoAd();
                    }
                });
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        // Detaches the listener first, so ad callbacks stop reaching this object during teardown.
        service.setRewardedVideoAdListener(null);
        if (retry != null) {
            retry.dispose();
        }
        service.destroy(activity);
    }
}
