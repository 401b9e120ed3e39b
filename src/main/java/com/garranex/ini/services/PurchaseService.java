package com.garranex.ini.services;

import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.dto.Purchase;

import java.util.List;

public interface PurchaseService {

    /**
     * Receives the outcome of buy(). Exactly which callback fires depends on the implementation.
     */
    public interface PurchaseServiceListener<T> {
        void onPurchase(T product, Purchase paymentData);

        // the user cancelled the purchase
        void onCancel(T product);

        // the purchase was performed but has been refunded
        void onRefund(T product);

        // something went wrong during the purchase
        void onPurchaseFail(PurchaseError err);
    }

    /**
     * SubscriptionPurchaseListener searches this list to restore items that are already owned.
     */
    List<GooglePurchase> getPurchases();

    List<GooglePurchase> getSubscriptionPurchases();

    <T extends Purchasable> void buy(T item, PurchaseServiceListener<T> listener);

    List<Subscription> getSubscriptions();
}
