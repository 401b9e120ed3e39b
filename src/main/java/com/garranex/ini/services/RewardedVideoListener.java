/*
 * Notified when a rewarded video closes or grants its reward.
 */
package com.garranex.ini.services;

public interface RewardedVideoListener {
    public void onClose();
    public void onReward();
}
