/*
 * Package-private pair of a subscription id and its credit amount.
 */
package com.garranex.ini.dto;

class SubscriptionData {
    public String id;
    public Float credits;
}
