/*
 * Parses, rounds and prints money amounts with two decimals and a dot separator, whatever the
 * locale.
 */
package com.garranex.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Money {

    private static final double DIGITS = 100.0;

    /**
     * Returns null for null, empty or unparsable text, because any exception from Double.valueOf
     * is swallowed.
     */
    public static Double parse(String sum) {
        Double value = null;
        try {
            if (sum != null && !"".equals(sum)) {
                value = Double.valueOf(sum);
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static Double valueOf(Double price) {
        // Rounds to cents: 1.236 becomes 123.6, rounds to 124, then 1.24. A null price fails on
        // unboxing.
        return (double) Math.round(DIGITS * price) / DIGITS;
    }

    public static String stringOf(Double price) {
        String out = "";
        if (price == null) {
            out = "";
        } else {
            DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            formatSymbols.setDecimalSeparator('.');
            // DecimalFormat rounds half-even and has no grouping here, so 0.125 prints "0.12"
            // while valueOf gives 0.13, and 1234.5 prints "1234.50".
            DecimalFormat formatter = new DecimalFormat("0.00", formatSymbols);
            out = formatter.format(price);
        }
        return out;
    }
}
