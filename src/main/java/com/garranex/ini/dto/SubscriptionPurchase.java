/*
 * Pairs an instance with a payment and, optionally, a product id. Neither constructor sets
 * expiresDate, and the two-argument constructor leaves productId null.
 */
package com.garranex.ini.dto;

public class SubscriptionPurchase {
    public SubscriptionPurchase(Instance instance, Purchase payment) {
        this.instance = instance;
        this.payment = payment;
    }

    public SubscriptionPurchase(String productId, Instance instance, Purchase payment) {
        this.productId = productId;
        this.instance = instance;
        this.payment = payment;
    }

    public Instance instance;
    public Purchase payment;
    public String expiresDate;
    public String productId;
}
