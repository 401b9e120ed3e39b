/*
 * Paints a product row in a market list by giving its layout equal left and right padding from the
 * product_left_offset dimension, keeping the top and bottom padding.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.View;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;

public class MarketListProductBackgroundPainter implements Painter<Product> {

    private final View layout;
    private final Resources res;

    public MarketListProductBackgroundPainter(View layout, Resources res) {
        this.layout = layout;
        this.res = res;
    }

    @Override
    public void paint(Product obj) {
        // The dimension is rounded to whole pixels because padding takes ints.
        int horizontalPadding = Math.round(res.getDimension(R.dimen.product_left_offset));
        layout.setPadding(horizontalPadding, layout.getPaddingTop(), horizontalPadding, layout.getPaddingBottom());
    }

}
