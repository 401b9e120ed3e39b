/*
 * Product row that reuses the shared layout, sets equal left and right padding and a fixed name
 * colour at construction, and hides single parts with GONE on request.
 */
package com.garranex.ini.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.garranex.ini.R;
import com.garranex.ini.presenters.EditableProductPresenter;

public class MarketProductItemViewImpl extends BaseProductItemView<EditableProductPresenter> implements MarketProductItemView {

    public MarketProductItemViewImpl(Context context) {
        super(context);
        // Rounded to whole pixels, e.g. 16.5 px becomes 17; top and bottom padding stay as
        // inflated.
        int padding = Math.round(getResources().getDimension(R.dimen.product_left_offset));
        layout.setPadding(padding, layout.getPaddingTop(), padding, layout.getPaddingBottom());
        name.setTextColor(ContextCompat.getColor(getContext(), R.color.pending_item_text));
    }

    @Override
    public void hideList() {
        listLabel.setVisibility(GONE);
    }

    @Override
    public void hideFavorite() {
        favorite.setVisibility(GONE);
    }

    @Override
    public void hideState() {
        state.setVisibility(GONE);
    }

    @Override
    public void hideImage() {
        imageLayout.setVisibility(GONE);
    }
}
