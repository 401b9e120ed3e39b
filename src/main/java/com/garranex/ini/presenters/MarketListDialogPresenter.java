/*
 * Shows one market list in a dialog with its name, description, item count, preview, author and
 * either an install or a buy button. The constructor inflates the layout, binds its views, puts
 * the layout in a dialog stretched to full width and builds the preview and author sub-presenters.
 * show then fills them for a given list and opens the dialog. The click handlers pass the list
 * that show last received to the controller and close the dialog, so show must run before any of
 * them.
 */
package com.garranex.ini.presenters;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Price;

public class MarketListDialogPresenter {

    private final MarketPreviewPresenter previewPresenter;
    private final AuthorPresenter authorPresenter;
    private final Dialog dialog;
    private final Controller controller;
    private final Resources res;

    @InjectView (R.id.market_list_name) protected TextView name;
    @InjectView (R.id.market_list_text) protected TextView text;
    @InjectView (R.id.market_list_install) protected Button install;
    @InjectView (R.id.market_list_buy) protected Button buy;
    @InjectView (R.id.market_list_items_quantity) protected TextView quantity;
    @InjectView (R.id.market_list_author) protected TextView author;

    private MarketList list;

    public MarketListDialogPresenter(ObjectFactory factory, Resources res) {
        this.res = res;
        controller = factory.getController();
        View layout = factory.getInflater().inflate(R.layout.market_list_dialog, null);
        ButterKnife.inject(this, layout);
        dialog = factory.newDialog();
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previewPresenter = factory.newMarketPreviewPresenter(layout);
        authorPresenter = factory.newAuthorPresenter(author);
    }

    public void show(MarketList list) {
        this.list = list;
        name.setText(list.getName());
        text.setText(list.getText());
        quantity.setText(String.valueOf(list.getItemsQuantity()));
        Price price = list.getPrice();

        // Install and buy never show together: a list that is free or already has purchase data
        // shows install, and any other list shows buy. For a priced list with no purchase data,
        // install is GONE and buy is VISIBLE.
        install.setVisibility(list.hasPurchaseData() || price.isFree() ? View.VISIBLE : View.GONE);
        buy.setVisibility(list.hasPurchaseData() || price.isFree() ? View.GONE : View.VISIBLE);
        // The Price object itself is passed as the format argument of the buy label string.
        buy.setText(res.getString(R.string.act_market_list_buy, price));

        previewPresenter.set(list);
        authorPresenter.set(list);

        dialog.show();
    }

    @OnClick (R.id.market_list_install) public void consume() {
        controller.consume(list);
        dialog.dismiss();
    }

    @OnClick (R.id.market_list_buy) public void buy() {
        controller.buyMarketList(list);
        dialog.dismiss();
    }

    @OnClick (R.id.market_list_cancel) public void cancel() {
        dialog.dismiss();
    }

}
