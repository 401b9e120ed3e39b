/*
 * Pairs an item being bought with the listener to be told how that purchase ends.
 */
package com.garranex.ini.services;

public class InAppPurchaseData<T>{

    public T item;
    public PurchaseService.PurchaseServiceListener<T> listener;

    public InAppPurchaseData(T item, PurchaseService.PurchaseServiceListener<T> listener) {
        this.item = item;
        this.listener = listener;
    }
}
