/*
 * Writes one label for a market list into a TextView: a "bought" text, a "free" text, or the price
 * itself.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.widget.TextView;

import com.garranex.ini.R;

public class PricePresenter {

    private final TextView text;
    private final Resources res;

    public PricePresenter(TextView text, Resources res) {
        this.text = text;
        this.res = res;
    }

    public void set(MarketList marketList) {
        // Purchase data takes precedence, so a bought list shows the bought text even when its
        // price is non-zero. Only a price value of exactly 0 shows the free text; any other value
        // uses Price.toString.
        text.setText(
                marketList.hasPurchaseData() ?
                        res.getString(R.string.txt_market_list_bought) :

                        marketList.getPrice().value == 0 ?
                                res.getString(R.string.txt_price_free) :

                                marketList.getPrice().toString()
        );
    }

}
