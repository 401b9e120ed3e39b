/*
 * Maps three subscription plans to fixed product-id strings and back.
 */
package com.garranex.ini.presenters;

public enum SubscriptionId { MONTHLY, YEARLY, LIFETIME;

    private static final String monthly = "com.garranex.ini.premium.monthly.1";
    private static final String yearly = "com.garranex.ini.premium.yearly.1";
    private static final String lifetime = "com.garranex.ini.premium.lifetime.1";

    public String value() {
        switch(this) {
            case MONTHLY: return monthly;
            case YEARLY: return yearly;
            case LIFETIME: return lifetime;
            default: return null;
        }
    }

    /**
     * The sku must not be null, since equals is called on it, and a string matching none of the
     * three ids gives null.
     */
    public static SubscriptionId valueOfSku(String sku) {
        return
            sku.equals(monthly) ? MONTHLY :
            sku.equals(yearly)  ? YEARLY :
            sku.equals(lifetime)? LIFETIME :
            null;
    }
}
