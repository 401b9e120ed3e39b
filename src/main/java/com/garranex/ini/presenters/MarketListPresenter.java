/*
 * Presents one market list as a row in an entity list, showing its name, description, price and
 * author, and a tap opens the list's dialog through the controller. The constructor inflates and
 * binds the row before creating the price and author sub-presenters from the bound views, so that
 * order must stay. As a market list change listener, it refreshes the shown price when this same
 * list is reported as bought.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.MarketListAction;
import com.garranex.ini.controllers.MarketListChangeListener;

public class MarketListPresenter implements EntityPresenter<MarketList>, MarketListChangeListener {

    private final View view;
    private final ObjectFactory factory;
    private final Controller controller;
    private final PricePresenter pricePresenter;
    private final AuthorPresenter authorPresenter;

    @InjectView (R.id.market_list_name) protected TextView name;
    @InjectView (R.id.market_list_text) protected TextView text;
    @InjectView (R.id.market_list_price) protected TextView price;
    @InjectView (R.id.market_list_author) protected TextView author;

    private MarketList list;

    public MarketListPresenter(ObjectFactory factory, Controller controller) {
        this.factory = factory;
        this.controller = controller;
        view = factory.getInflater().inflate(R.layout.market_list_item, null);
        ButterKnife.inject(this, view);
        pricePresenter = factory.newPricePresenter(price);
        authorPresenter = factory.newAuthorPresenter(author);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Class<MarketList> getEntityType() {
        return MarketList.class;
    }

    @Override
    public void set(MarketList list) {
        this.list = list;
        name.setText(list.getName());
        text.setText(list.getText());
        pricePresenter.set(list);
        authorPresenter.set(list);
    }

    @Override
    public MarketList getEntity() {
        return list;
    }

    @OnClick (R.id.market_list_layout) public void open() {
        // Asks the factory for a dialog on each tap and hands it to the controller together with
        // this row's current list.
        controller.showMarketList(factory.newMarketListDialog(), list);
    }

    @Override
    public void onMarketListChange(MarketListAction action, MarketList... lists) {
        // Only a BOUGHT event carrying exactly one list is handled. Events with several lists, or
        // with none, leave the row as it is.
        if (action == MarketListAction.BOUGHT && lists != null && lists.length == 1) {
            MarketList changedList = lists[0];
            // Lists are matched by uid rather than by identity. A different object for the same
            // list therefore still copies its purchase data into this row's list and refreshes the
            // price.
            if (list.getUid().equals(changedList.getUid())) {
                list.setPurchaseData(changedList.getPurchaseData());
                pricePresenter.set(list);
            }
        }
    }

}
