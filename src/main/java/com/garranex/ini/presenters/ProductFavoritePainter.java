/*
 * Sets the favorite icon of the ImageButton passed at construction, choosing the true or false
 * favorite drawable from a product's isFavorite flag or from a plain boolean.
 */
package com.garranex.ini.presenters;

import android.widget.ImageButton;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;

public class ProductFavoritePainter implements Painter<Product> {

    private final ImageButton button;

    public ProductFavoritePainter(ImageButton button) {
        this.button = button;
    }

    @Override
    public void paint(Product product) {
        button.setImageResource(product.isFavorite() ? R.drawable.ic_favorite_true : R.drawable.ic_favorite_false);
    }

    public void paint(boolean isFavorite) {
        button.setImageResource(isFavorite ? R.drawable.ic_favorite_true : R.drawable.ic_favorite_false);
    }
}
