/*
 * Sets an image button's icon from a product state by looking up the drawable in a fixed map.
 */
package com.garranex.ini.presenters;

import android.widget.ImageButton;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.util.HashMap;
import java.util.Map;

public class ProductStatePainter implements Painter<Product> {

    private final ImageButton button;

    /**
     * Only PENDING, IN_LIST and IN_CART have entries. For any other state get returns null, and
     * unboxing that to int throws, so callers must pass one of these three.
     */
    private final Map<ProductStates, Integer> states_ = new HashMap<ProductStates, Integer>(){{
        put(ProductStates.PENDING, R.drawable.ic_state_pending_button);
        put(ProductStates.IN_LIST, R.drawable.ic_state_in_list_button);
        put(ProductStates.IN_CART, R.drawable.ic_state_in_cart_button);
    }};


    public ProductStatePainter(ImageButton button) {
        this.button = button;
    }

    @Override
    public void paint(Product item) {
        button.setImageResource(states_.get(item.getState()));
    }

    public void paint(ProductStates state) {
        button.setImageResource(states_.get(state));
    }
}
