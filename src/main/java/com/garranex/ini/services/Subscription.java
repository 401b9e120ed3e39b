package com.garranex.ini.services;

import com.garranex.ini.domain.Price;
import com.garranex.ini.dto.Purchase;
import com.garranex.ini.presenters.SubscriptionId;

/**
 * A purchasable subscription identified by a SubscriptionId and given a Price. Its SKU is the id's
 * value, and purchase data is kept in the public payment field.
 */
public class Subscription implements Purchasable {

    public SubscriptionId id;
    public Price price;
    public Purchase payment;

    public Subscription(SubscriptionId id, Price price) {
        this.id = id;
        this.price = price;
    }

    @Override
    public String getSku() {
        return id.value();
    }

    @Override
    public void setPurchaseData(Purchase paymentData) {
        payment = paymentData;
    }

    @Override
    public Purchase getPurchaseData() {
        return payment;
    }

    @Override
    public Subscription withPurchaseData(Purchase paymentData) {
        // Changes this object and returns it, not a copy, so every holder of this instance sees
        // the new payment data.
        setPurchaseData(paymentData);
        return this;
    }
}
