/*
 * Product row that can also hide its list label, favorite, state and image.
 */
package com.garranex.ini.views;

public interface MarketProductItemView extends ProductItemView {
    void hideList();

    void hideFavorite();

    void hideState();

    void hideImage();
}
