/*
 * Styles the quantity badge of a product row. It hides the whole layout unless the product's state
 * is active, and gives the quantity and unit either a default or a changed look. Both paint
 * methods share that look, so the boolean overload can restyle without a Product.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;

public class ProductQuantityPainter implements Painter<Product>{

    private final View layout;
    private final TextView quantity;
    private final TextView unit;
    private final Resources res;


    public ProductQuantityPainter(View layout,
                                  TextView quantity,
                                  TextView unit,
                                  Resources res) {
        this.layout = layout;
        this.quantity = quantity;
        this.unit = unit;
        this.res = res;
    }

    @Override
    public void paint(Product item) {

        layout.setVisibility(item.getState().isActive() ? View.VISIBLE : View.GONE);

        // Example: quantity 2 with default 1 gives isDefault false, so the active background and
        // the info colour are used; equal values give the plain look.
        boolean isDefault = item.getQuantity() == item.getDefaultQuantity();

        quantity.setBackgroundResource(isDefault
                ? R.drawable.abc_quantity_bg
                : R.drawable.abc_quantity_active_bg);

        unit.setTextColor(isDefault
                ? res.getColor(R.color.item_quantity_default_bg)
                : res.getColor(R.color.item_quantity_info_bg));


    }

    /**
     * Leaves the layout's visibility as it is and only restyles the quantity and unit.
     */
    public void paint(boolean isDefault) {


        quantity.setBackgroundResource(isDefault
                ? R.drawable.abc_quantity_bg
                : R.drawable.abc_quantity_active_bg);

        unit.setTextColor(isDefault
                ? res.getColor(R.color.item_quantity_default_bg)
                : res.getColor(R.color.item_quantity_info_bg));
    }
}
