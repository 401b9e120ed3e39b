/*
 * Shows a preview of a market list's products in a single-column grid. The constructor binds the
 * RecyclerView and attaches the adapter. set parses the list's preview text into products, appends
 * a footer line for the items left out, groups the result by category and hands it to the adapter.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.Converter;
import com.garranex.ini.PlainTextProductLoader;
import com.garranex.ini.R;
import com.garranex.ini.domain.Product;

import java.util.ArrayList;
import java.util.List;

public class MarketPreviewPresenter {

    private final PlainTextProductLoader loader;
    private final ObjectListAdapter2 adapter;
    private final Converter<List, List> converter;
    private final Resources res;

    @InjectView (R.id.market_list_preview_list) protected RecyclerView itemsView;

    public MarketPreviewPresenter(View view, PlainTextProductLoader loader, ObjectListAdapter2 adapter, ObjectFactory factory) {
        this.loader = loader;
        this.adapter = adapter;
        res = factory.getResources();
        converter = factory.newGroupProductsByCategoryConverter();
        ButterKnife.inject(this, view);
        itemsView.setLayoutManager(factory.newGridLayoutManager(1));
        itemsView.setAdapter(adapter);
    }

    public void set(MarketList list) {
        if (list.getPreview() == null) {
            itemsView.setVisibility(View.GONE);
        } else {
            itemsView.setVisibility(View.VISIBLE);
            // The loader is cleared first so that products from a previously shown list don't mix
            // into this one.
            loader.clear();
            loader.parseText(list.getPreview());

            List items = new ArrayList(loader.getNewEntities().listOf(Product.class));
            // Counts the items left out of the preview. With 12 items and 5 parsed products,
            // footer is 7 and a footer string is added. If the preview covers every item, the
            // result is zero or less and no footer is added.
            int footer = list.getItemsQuantity() - items.size();
            if (footer > 0) {
                items.add(res.getString(R.string.txt_market_list_preview_footer, footer));
            }
            adapter.set(converter.convert(items));
        }
    }

}
