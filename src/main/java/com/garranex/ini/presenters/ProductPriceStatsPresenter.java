/*
 * Formats a list's bought and total prices in its currency as "bought / total", and colours the
 * text green once everything is bought.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.R;
import com.garranex.ini.domain.Currency;
import com.garranex.ini.domain.ProductPriceStats;
import com.garranex.util.CurrencyFormatter;

public class ProductPriceStatsPresenter extends
        BaseObjectPresenter<ProductPriceStatsItemView, ProductPriceStats> {
    public ProductPriceStatsPresenter(final ProductPriceStatsItemView view) {
        super(view, ProductPriceStats.class);
    }

    @Override
    public void set(final ProductPriceStats prices) {
        CurrencyFormatter formatter = new CurrencyFormatter();
        Currency currency = new Currency(prices.getCurrency());

        // A colour resource ID is sent, not a colour value; the view resolves it.
        getViewState()
            .setTextColor(prices.isAllBought() ?
                R.color.product_list_color_green :
                R.color.product_list_color_default);
        // For example, with 120 bought out of 300 in total, both amounts are formatted by
        // CurrencyFormatter and the bought amount comes first.
        getViewState()
            .setStats(String.format("%s / %s",
                formatter.format(prices.getBought(), currency),
                formatter.format(prices.getTotal(), currency)));
    }
}
