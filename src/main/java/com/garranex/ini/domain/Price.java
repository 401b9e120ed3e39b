/*
 * Holds an immutable amount with its currency, falling back to USD when no currency or code is
 * given, and formats itself through CurrencyFormatter.
 */
package com.garranex.ini.domain;

import com.garranex.util.CurrencyFormatter;

/**
 * Цена продукта
 * Класс является часть модели приложения.
 */
public class Price {
    public static final String DEFAULT_CURRENCY_CODE = "USD";
    public static final Currency DEFAULT_CURRENCY = new Currency(DEFAULT_CURRENCY_CODE);

    public final double value;

    public final Currency currency;

    public Price(double value, Currency currency) {
        this.value = value;
        // Every constructor chains here, so a null currency becomes DEFAULT_CURRENCY and equals
        // can safely dereference currency.
        this.currency = currency == null? DEFAULT_CURRENCY: currency;
    }


    public Price(double value, String currencyCode) {
        this(value, new Currency(currencyCode == null? DEFAULT_CURRENCY_CODE: currencyCode));
    }


    public Price(double value) {
        this(value, DEFAULT_CURRENCY);
    }


    public boolean isFree() {
        // Exact double comparison: 0.0 and -0.0 both count as free, but a computed residue such as
        // 1e-17 does not.
        return value == 0;
    }

    @Override
    public String toString() {
        return new CurrencyFormatter().format(value, currency);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Price) {
            Price price = (Price) obj;
            return  price.value == this.value &&
                    price.currency.equals(this.currency);
        }
        return false;
    }

    @Override
    public Price clone() {
        return new Price(value, currency);
    }
}
