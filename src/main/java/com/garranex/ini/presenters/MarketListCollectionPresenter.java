/*
 * Presents the market's purchasable lists in a grid fed by an auto-loading engine over an async
 * data source, and surfaces market and connection events. Market events become toasts, with errors
 * centered. Connection events show the reconnect message while reconnecting and hide it on
 * success. The constructor prepares the views and the engine, and init must be called afterwards
 * to start loading.
 */
package com.garranex.ini.presenters;

import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.controllers.ConnectionAction;
import com.garranex.ini.controllers.ConnectionActionListener;
import com.garranex.ini.controllers.MarketAction;
import com.garranex.ini.controllers.MarketActionListener;

public class MarketListCollectionPresenter implements MarketActionListener, ConnectionActionListener {
    private final AutoLoadingEngine engine;
    private final Toaster toaster;

    @InjectView(R.id.market_lists) protected GridView gridView;
    @InjectView(R.id.market_lists_empty_view) protected TextView empty;
    @InjectView(R.id.message_layout) protected LinearLayout message;
    @InjectView(R.id.message_sync_icon) protected ImageView syncIcon;

    public MarketListCollectionPresenter(View view,
                                         ObjectFactory objectFactory,
                                         Toaster toaster,
                                         AsyncDataSource<MarketList> dataSource) {
        this.toaster = toaster;

        ButterKnife.inject(this, view);

        // The empty view shows a loading message and stands in for the grid while the grid has no
        // items.
        empty.setText(R.string.msg_loading);
        gridView.setEmptyView(empty);
        engine = objectFactory.newAutoLoadingEngine(MarketList.class, gridView, dataSource);

        // The reconnect message starts hidden while its sync icon starts rotating now, so the
        // animation is already running whenever the message appears.
        message.setVisibility(View.GONE);
        objectFactory.newRotateAnimator(syncIcon).play();
    }

    public void init() {
        engine.init();
    }

    @Override
    public void onMarketEvent(MarketAction action) {
        if (action == MarketAction.ORDER_COMPLETED) { toaster.show(R.string.msg_order_completed); }
        else if (action == MarketAction.LIST_ALREADY_OWNED) { toaster.show(R.string.msg_list_already_owned); }
        else if (action == MarketAction.ERROR) { toaster.show(R.string.msg_market_error, Gravity.CENTER); }
    }

    @Override
    public void onConnectionEvent(ConnectionAction action) {
        // Visibility changes only on a transition: a repeated RECONNECTING while the message is
        // shown does nothing, and so does a success while it is hidden.
        if (action == ConnectionAction.RECONNECTING && message.getVisibility() == View.GONE) {
            message.setVisibility(View.VISIBLE);
        } else if (action == ConnectionAction.RECONNECT_SUCCEED && message.getVisibility() == View.VISIBLE) {
            message.setVisibility(View.GONE);
        }
    }
}
