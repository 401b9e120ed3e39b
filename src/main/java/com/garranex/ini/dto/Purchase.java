/*
 * Empty base type extended by GooglePurchase and RewardedVideoPayment.
 */
package com.garranex.ini.dto;

public class Purchase {
}
