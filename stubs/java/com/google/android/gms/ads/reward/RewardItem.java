/*
 * Stand-in for the Google Mobile Ads reward type. No rewarded ad is ever shown here, so none is
 * ever handed out.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
