/*
 * Colours a product name TextView, and strikes it through, according to the product's state, using
 * a fixed table that gives each state a text colour and extra paint flags.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.graphics.Paint;
import android.widget.TextView;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.util.HashMap;
import java.util.Map;

public class ProductNamePainter implements Painter<Product> {
    private final Resources res;
    private final TextView name;
    private final int defaultNamePaintingFlags;
    private class Values {
        private final int textColor;
        private final int textFlags;

        public Values(int textColor, int textFlags) {
            this.textColor = textColor;
            this.textFlags = textFlags;
        }
    }
    /**
     * Only PENDING, IN_LIST and IN_CART have entries, and IN_CART alone adds strike-through.
     */
    private final Map<ProductStates, Values> states_ = new HashMap<ProductStates, Values>() {
        {
            put(ProductStates.PENDING, new Values(R.color.pending_item_text, 0));
            put(ProductStates.IN_LIST, new Values(R.color.inList_item_text, 0));
            put(ProductStates.IN_CART, new Values(R.color.inCart_item_text, Paint.STRIKE_THRU_TEXT_FLAG));
        }
    };

    public ProductNamePainter(TextView name, Resources res) {
        super();
        this.name = name;
        this.res = res;
        // The paint flags at construction are the baseline. Each paint ORs the state's flags onto
        // this baseline, so moving from IN_CART back to IN_LIST removes the strike-through instead
        // of keeping it.
        defaultNamePaintingFlags = name.getPaintFlags();
    }

    @Override
    public void paint(final Product product){
        final Values values = states_.get(product.getState());

        name.setTextColor(res.getColor(values.textColor));
        name.setPaintFlags(defaultNamePaintingFlags | values.textFlags);
    }

    /**
     * Does the same painting as the Product overload, for callers that have only a state.
     */
    public void paint(final ProductStates state){
        final Values values = states_.get(state);

        name.setTextColor(res.getColor(values.textColor));
        name.setPaintFlags(defaultNamePaintingFlags | values.textFlags);
    }
}
