/*
 * Purchase subtype carrying Google purchase details such as order id, product id, time, state and
 * token.
 */
package com.garranex.ini.dto;

public class GooglePurchase extends Purchase {
    public String orderId;
    public String packageName;
    public String productId;
    public Long purchaseTime;
    public Integer purchaseState;
    public String developerPayload;
    public String purchaseToken;
}
