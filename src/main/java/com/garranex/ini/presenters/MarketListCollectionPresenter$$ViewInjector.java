/*
 * Binds four views of the market screen onto a MarketListCollectionPresenter by id: the reconnect
 * message layout, its sync icon, the grid of lists and the grid's empty view. Each lookup is
 * required and reports the quoted field name if it fails. reset sets all four fields back to null.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class MarketListCollectionPresenter$$ViewInjector<T extends MarketListCollectionPresenter> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_layout, "field 'message'");
        target.message = finder.castView(view, R.id.message_layout, "field 'message'");
        view = finder.findRequiredView(source, R.id.message_sync_icon, "field 'syncIcon'");
        target.syncIcon = finder.castView(view, R.id.message_sync_icon, "field 'syncIcon'");
        // The grid and its empty view must both be bound before the presenter's constructor wires
        // them together.
        view = finder.findRequiredView(source, R.id.market_lists, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.market_lists, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.market_lists_empty_view, "field 'empty'");
        target.empty = finder.castView(view, R.id.market_lists_empty_view, "field 'empty'");
    }

    @Override
    public void reset(T target) {
        target.message = null;
        target.syncIcon = null;
        target.gridView = null;
        target.empty = null;
    }
}
