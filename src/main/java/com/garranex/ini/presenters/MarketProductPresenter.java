/*
 * Fills a product row for the market with its name, note, unit and an optional quantity. It hides
 * the list, favorite, image and state parts of the view, which are not used here.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.Quantity;
import com.garranex.ini.views.MarketProductItemView;

public class MarketProductPresenter extends BaseObjectPresenter<MarketProductItemView, Product> {

    public MarketProductPresenter(MarketProductItemView view, Class<Product> type) {
        super(view, type);
    }

    @Override
    public void set(Product product) {
        super.set(product);
        getViewState().setName(product.getName());
        getViewState().setNote(product.getNote());
        // Quantity is hidden only when the product has the default quantity and no unit. With a
        // unit, even the default quantity is shown.
        if (product.isDefaultQuantity() && !product.hasUnit()) {
            getViewState().hideQuantity();
        } else {
            getViewState().showQuantity();
            getViewState().setDefaultQuantity(Quantity.toString(product.getQuantity()));
        }
        getViewState().setUnit(product.getUnit());
        getViewState().hideList();
        getViewState().hideFavorite();
        getViewState().hideImage();
        getViewState().hideState();
    }

}
