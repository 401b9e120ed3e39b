/*
 * Builds the currency list with the default currency from settings first, followed by the others
 * sorted by key.
 */
package com.garranex.ini.services;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Currencies;
import com.garranex.ini.domain.Currency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CurrencyProvider {

    private ApplicationSettings settings;

    public CurrencyProvider(ApplicationSettings settings) {
        this.settings = settings;
    }

    private List<Currency> getCurrencies() {
        List<Currency> res = new ArrayList<>();
        Map<String, String> currencies = Currencies.all();
        String[] keys = currencies.keySet().toArray(new String[0]);
        // Sorting fixes the order; for example, keys USD, EUR, GBP become EUR, GBP, USD.
        Arrays.sort(keys);
        for (String c : keys) {
            res.add(new Currency(c, currencies.get(c)));
        }
        return res;
    }

    public List<Currency> getAll() {
        Currency defaultCurrency = settings.getDefaultCurrency();
        List<Currency> currencies = getCurrencies();

        // Removal relies on Currency equality; when the default matches an entry, it appears only
        // once, at the head.
        currencies.remove(defaultCurrency);
        List<Currency> res = new ArrayList<>();
        res.add(defaultCurrency);
        res.addAll(currencies);

        return res;
    }
}
