/*
 * Package-private holder for premium state, read by Status.
 */
package com.garranex.ini.dto;

class PremiumSubscription {
    public Boolean isActive;
    public String expiresDate;
}
