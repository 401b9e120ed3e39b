/*
 * Lists the calls that fill one product item view: text fields, price with currency, the list and
 * its visibility, the favorite flag, the state, and showing, hiding or setting the quantity and
 * its default.
 */
package com.garranex.ini.views;

import com.garranex.ini.domain.Currency;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;

public interface ProductItemView {

    void setName(String name);

    void setUnit(String text);

    void setPrice(double price, Currency currency);

    void setNote(String text);

    void setList(ProductList list);

    void setFavorite(boolean isFavorite);

    void setState(ProductStates state);

    void showQuantity();

    void hideQuantity();

    void setQuantity(String quantity);

    void setDefaultQuantity(String quantity);

    void setListVisibility(boolean isVisible);
}
