package com.garranex.ini.services;

/**
 * Keeps the GooglePurchaseService given at construction, and has no methods of its own.
 */
public class SubscriptionPurchaseService {

    private GooglePurchaseService service;

    public SubscriptionPurchaseService(GooglePurchaseService service) {
        this.service = service;
    }
}
