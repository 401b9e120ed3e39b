package com.garranex.ini.domain;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Product quantity handling tools.
 */
public class Quantity {
    public static final double DIGITS = 1000.0;

    /**
     * Converts quantity value to string.
     *
     * @param v Quantity value.
     * @return Custom string value.
     */
    public static String toString(double v) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        // Forces '.' as the separator whatever the device locale is.
        symbols.setDecimalSeparator('.');

        // At most three decimals, and trailing zeros are dropped. For example, 2.0 formats as "2"
        // and 1.5 as "1.5".
        return new DecimalFormat("#.###", symbols).format(v);
    }

    /**
     * Parses quantity value from string.
     *
     * @param v Quantity string value.
     * @return Quantity value.
     */
    public static double parse(String v) {
        double q = 0.0;
        try {
            // Null, an empty string and unparsable text all give 0.0. Parse errors are caught
            // below.
            double nv = v != null && !"".equals(v) ? Double.valueOf(v) : 0.0;
            // Floors to three decimals. For example, "2.3456" gives 2.345, and "-1.2345" gives
            // -1.235, because floor moves negative values away from zero.
            q = Math.floor(nv * DIGITS);
            q /= DIGITS;
        } catch (Exception e) {
            return q;
        }
        return q;
    }
}
