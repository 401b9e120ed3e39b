/*
 * Purchase subtype whose only field is a constant type string.
 */
package com.garranex.ini.dto;

public class RewardedVideoPayment extends Purchase {
    public RewardedVideoPayment() {
        type = "RewardedVideo";
    }

    public final String type;
}
