/*
 * Holds credits for each subscription, credits per video and an optional premium subscription.
 */
package com.garranex.ini.dto;

import com.garranex.ini.presenters.SubscriptionId;

import java.util.ArrayList;
import java.util.List;

public class Status {
    public List<SubscriptionData> subscriptions = new ArrayList<>();

    public Float creditsPerVideo;

    public Float getCreditsForSubscription(SubscriptionId subscriptionId) {
        // Returns the credits of the first entry whose id equals subscriptionId.value(), or null
        // when none matches.
        for (SubscriptionData subscription : subscriptions)
            if (subscription.id.equals(subscriptionId.value()))
                return subscription.credits;
        return null;
    }

    public PremiumSubscription premium;

    public Boolean hasPremium() {
        return premium != null && premium.isActive;
    }

    public String getPremiumExpiresDate() {
        // Gives null unless premium is present and active.
        return hasPremium()
                ? premium.expiresDate
                : null;
    }
}
