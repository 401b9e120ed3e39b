/*
 * Wraps a purchase service and keeps its purchase list in memory, filled on first read. Successful
 * Google purchases made through buy are appended to that cached list. A purchase failure reloads
 * the list from the wrapped service. Subscriptions always pass through uncached.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.dto.Purchase;
import com.garranex.ini.services.Purchasable;
import com.garranex.ini.services.PurchaseError;
import com.garranex.ini.services.PurchaseService;
import com.garranex.ini.services.Subscription;

import java.util.List;

public class CachingPurchaseService implements PurchaseService {

    private PurchaseService original;
    private List<GooglePurchase> purchases;

    public CachingPurchaseService(PurchaseService purchaseService) {
        this.original = purchaseService;
    }

    private void reset() {
        this.purchases = this.original.getPurchases();
    }

    @Override
    public <T extends Purchasable> void buy(T product, final PurchaseServiceListener<T> listener) {
        original.buy(product, new PurchaseServiceListener<T>() {
            @Override
            public void onPurchase(T item, Purchase payment) {
                // Adds to the cached list, loading it first if needed, so the list object from the
                // wrapped service is itself changed; other purchase types are only forwarded.
                if (payment instanceof GooglePurchase) getPurchases().add((GooglePurchase) payment);
                listener.onPurchase(item, payment);
            }

            @Override
            public void onCancel(T item) {
                listener.onCancel(item);
            }

            @Override
            public void onRefund(T item) {
                listener.onRefund(item);
            }

            @Override
            public void onPurchaseFail(PurchaseError err) {
                // Refetches so that the cache matches the wrapped service after a failed purchase.
                reset();
                listener.onPurchaseFail(err);
            }
        });
    }

    @Override
    public List<GooglePurchase> getPurchases() {
        // Null means not yet loaded; if the wrapped service returns null, the fetch repeats on the
        // next call.
        if (this.purchases == null) {
            this.purchases = this.original.getPurchases();
        }
        return this.purchases;
    }

    @Override
    public List<GooglePurchase> getSubscriptionPurchases() {
        return this.original.getSubscriptionPurchases();
    }

    @Override
    public List<Subscription> getSubscriptions() {
        return this.original.getSubscriptions();
    }

}
