/*
 * Pairs an instance with a payment; balance is not set here and stays null until assigned.
 */
package com.garranex.ini.dto;

public class CreditPurchase {
    public CreditPurchase(Instance instance, Purchase payment) {
        this.instance = instance;
        this.payment = payment;
    }

    public Instance instance;
    public Purchase payment;
    public Float balance;
}
