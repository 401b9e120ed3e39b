/*
 * Pairs a currency code with a display symbol. The symbol is taken from the Currencies.all() map
 * when the code is a key there, and otherwise equals the code itself. Equality and hashCode use
 * only the code, so differing symbols do not affect equality.
 */
package com.garranex.ini.domain;

import com.garranex.ini.Currencies;

import java.util.Map;

public class Currency {

    private final static Map<String, String> currencies = Currencies.all();

    public final String code;

    public final String symbol;

    public Currency(String code, String symbol) {
        this.code = code;
        this.symbol = symbol;
    }

    public Currency(String code) {
        this(code, currencies.containsKey(code) ? currencies.get(code) : code);
    }

    public static final Currency USD = new Currency("USD");

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Currency && ((Currency) obj).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
