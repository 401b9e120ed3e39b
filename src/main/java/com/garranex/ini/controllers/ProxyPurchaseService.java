/*
 * Forwards purchase calls to a PurchaseService that can be swapped at runtime, wrapped in a
 * CachingPurchaseService. set installs a service and runs its init if it is Initializable. reset
 * runs release if the service is Releasable and then clears both fields. Before set, or after
 * reset, buy does nothing and each list query returns a new empty list.
 */
package com.garranex.ini.controllers;

import android.content.Intent;

import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.services.ActivityResultListener;
import com.garranex.ini.services.Purchasable;
import com.garranex.ini.services.PurchaseService;
import com.garranex.ini.services.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ProxyPurchaseService implements PurchaseService, ActivityResultListener {

    private PurchaseService inbound;
    private CachingPurchaseService cache;

    public void set(PurchaseService service) {
        inbound = service;
        cache = new CachingPurchaseService(inbound);

        if (inbound instanceof Initializable) {
            ((Initializable) inbound).init();
        }
    }

    /**
     * set alone overwrites the previous service without releasing it, so call reset first when the
     * old service must be released.
     */
    public void reset() {
        if (inbound instanceof Releasable) {
            ((Releasable) inbound).release();
        }

        inbound = null;
        cache = null;
    }

    @Override
    public <T extends Purchasable> void buy(T what, PurchaseServiceListener<T> listener) {
        if (cache != null) {
            cache.buy(what, listener);
        }
    }

    @Override
    public List<GooglePurchase> getPurchases() {
        return cache != null ? cache.getPurchases() : new ArrayList<GooglePurchase>();
    }

    @Override
    public List<GooglePurchase> getSubscriptionPurchases() {
        return cache != null ? cache.getSubscriptionPurchases() : new ArrayList<GooglePurchase>();
    }

    @Override
    public List<Subscription> getSubscriptions() {
        return cache != null ? cache.getSubscriptions() : new ArrayList<Subscription>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to the raw service, not to the cache. When no service is set, the
        // null fails the instanceof check and the result is dropped.
        if (inbound instanceof ActivityResultListener) {
            ((ActivityResultListener) inbound).onActivityResult(requestCode, resultCode, data);
        }
    }
}
