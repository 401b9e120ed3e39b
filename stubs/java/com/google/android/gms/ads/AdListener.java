/*
 * Stand-in for the Google Mobile Ads AdListener: the callbacks an AdView reports to. No ad network
 * is reachable here, so only onAdFailedToLoad is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
