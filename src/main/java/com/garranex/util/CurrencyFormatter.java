/*
 * Formats an amount with a currency symbol, placed after the number for languages in
 * postfixLocales and before it otherwise.
 */
package com.garranex.util;

import com.garranex.ini.domain.Currency;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CurrencyFormatter {

    private List<String> postfixLocales = Collections.singletonList("ru");

    private final static String PREFIX_FORMAT = "%2$s%1$s";
    private final static String POSTFIX_FORMAT = "%1$s %2$s";

    public CurrencyFormatter() {
    }

    public String format(double amount, Currency currency) {
        final Locale locale = Locale.getDefault();

        final String format;

        // Chosen by the device default locale at call time: with amount 12.5 and symbol "$" this
        // gives "12.50 $" under Russian and "$12.50" elsewhere, since only the postfix form has a
        // space.
        if (postfixLocales.contains(locale.getLanguage()))
            format = String.format(POSTFIX_FORMAT, Money.stringOf(amount), currency.symbol);
        else
            format = String.format(PREFIX_FORMAT, Money.stringOf(amount), currency.symbol);

        return format;
    }
}
