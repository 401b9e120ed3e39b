/*
 * Accumulates a bought sum and a total sum in one fixed currency, grown through the append
 * methods.
 */
package com.garranex.ini.domain;

/**
 * Products price stats.
 */
public class ProductPriceStats {
    private double bought;
    private double total;
    private final String currency;

    public ProductPriceStats(double bought, double total, String currency) {
        this.bought = bought;
        this.total = total;
        this.currency = currency;
    }

    public double getBought() {
        return bought;
    }

    public double getTotal() {
        return total;
    }

    public String getCurrency() {
        return currency;
    }

    public void appendBought(double b) {
        bought += b;
    }

    public void appendTotal(double t) {
        total += t;
    }

    public boolean isAllBought() {
        // Exact comparison: bought 3.5 against total 3.5 gives true, and so do two zero sums.
        return bought == total;
    }
}
