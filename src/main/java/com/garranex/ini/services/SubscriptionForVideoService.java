/*
 * Uses the settings' status and credit balance to decide whether the balance covers a subscription
 * and how many more rewarded videos the monthly subscription needs.
 */
package com.garranex.ini.services;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.dto.Status;
import com.garranex.ini.presenters.SubscriptionId;

public class SubscriptionForVideoService {
    private ApplicationSettings settings;

    public SubscriptionForVideoService(ApplicationSettings settings) {
        this.settings = settings;
    }

    public Boolean isEnoughFor(SubscriptionId subscription) {

        Status status = settings.getStatus();
        // True only when a status and that subscription's credit price both exist and the balance
        // reaches the price.
        return status != null
                && status.getCreditsForSubscription(subscription) != null
                && settings.getBalance() >= status.getCreditsForSubscription(subscription);
    }

    public Boolean hasVideosLeft() {
        Status status = settings.getStatus();
        return status != null && status.creditsPerVideo != null &&
                status.getCreditsForSubscription(SubscriptionId.MONTHLY) != null;
    }

    /**
     * Example: price 10, balance 4 and 2.5 credits per video give ceil(6 / 2.5) = 3. This reads
     * status and the monthly price without null checks, so call it only after hasVideosLeft
     * returns true.
     */
    public int getVideosLeft() {

        Status status = settings.getStatus();
        Float balance = settings.getBalance();
        float price = status.getCreditsForSubscription(SubscriptionId.MONTHLY);

        return balance >= price
                ? 0
                : (int) Math.ceil((price - balance) / settings.getStatus().creditsPerVideo);
    }
}
