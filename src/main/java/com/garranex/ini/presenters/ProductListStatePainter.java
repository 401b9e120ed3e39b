/*
 * Paints a list's product count badge by passing the list's stats to one of two badge presenters
 * that share the same TextView: the coloured one when the list is active, the monochrome one
 * otherwise.
 */
package com.garranex.ini.presenters;

import android.widget.TextView;

import com.garranex.ini.domain.ProductList;

public class ProductListStatePainter implements Painter<ProductList> {
    private final ProductsStatsBadgePresenter colored;
    private final ProductsStatsBadgePresenter monochrome;

    public ProductListStatePainter(TextView product_count_view,
                                   ObjectFactory factory) {
        colored = factory.newProductsStatsBadgePresenter(product_count_view,
                true);
        monochrome = factory.newProductsStatsBadgePresenter(product_count_view,
                false);
    }

    @Override
    public void paint(ProductList list){
        (list.isActive() ? colored : monochrome).
                set(list.getStats());
    }
}
