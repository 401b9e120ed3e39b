/*
 * Totals product amounts per currency for price summaries.
 */
package com.garranex.ini.services;

import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductPriceStats;
import com.garranex.ini.domain.ProductStates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceStatsService {

    /**
     * The list is raw, and any element that is not a Product is skipped. Products without a
     * currency or price, or in PENDING state, are skipped too.
     */
    public List<ProductPriceStats> groupByCurrency(List items) {

        Map<String, ProductPriceStats> stats = new HashMap<String, ProductPriceStats>();

        for (Object item : items) {
            if (item instanceof Product) {
                Product product = (Product) item;

                boolean productIsPurchasable =
                        product.hasCurrency()
                                && product.hasPrice()
                                && !product.getState().equals(ProductStates.PENDING);

                if (productIsPurchasable) {
                    if (stats.containsKey(product.getCurrency())) {
                        final ProductPriceStats stat = stats.get(product.getCurrency());
                        // IN_CART amounts count toward both the bought total and the overall
                        // total, while other states count only toward the overall total.
                        if (product.getState() == ProductStates.IN_CART) {
                            stat.appendBought(product.getAmount());
                        }
                        stat.appendTotal(product.getAmount());

                    } else {
                        // The first product in a currency opens its entry. For example, 10 USD in
                        // cart gives bought 10 and total 10, and a later 5 USD not in cart raises
                        // the total to 15 and leaves bought at 10.
                        stats.put(product.getCurrency(),
                                new ProductPriceStats(
                                        product.getState() == ProductStates.IN_CART ? product.getAmount().doubleValue() : 0.0d,
                                        product.getAmount(),
                                        product.getCurrency()));
                    }
                }
            }
        }
        // The results come out in HashMap order, not in the order the currencies first appeared.
        return new ArrayList<ProductPriceStats>(stats.values());
    }
}
