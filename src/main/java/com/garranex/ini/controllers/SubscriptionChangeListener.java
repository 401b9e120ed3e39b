/*
 * Callback interface that receives a subscription action with any number of subscriptions.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.services.Subscription;

public interface SubscriptionChangeListener {

    void onSubscriptionChange(SubscriptionAction action, Subscription... subscriptions);
}
