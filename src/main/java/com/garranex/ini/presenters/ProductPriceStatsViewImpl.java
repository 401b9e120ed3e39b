/*
 * Linear layout view built on the product_price_stats layout that shows price stats text in one
 * TextView and resolves colour resource IDs through its context.
 */
package com.garranex.ini.presenters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.views.BaseLinearLayoutView;

public class ProductPriceStatsViewImpl<T> extends BaseLinearLayoutView<T> implements ProductPriceStatsItemView {
    @InjectView(R.id.product_price_stats)
    protected TextView stats;

    private Context context;

    public ProductPriceStatsViewImpl(Context c) {
        super(c, R.layout.product_price_stats);

        context = c;

        ButterKnife.inject(this);
    }

    @Override
    public void setStats(String s) {
        stats.setText(s);
    }

    @Override
    public void setTextColor(int color) {
        // ContextCompat turns the colour resource ID sent by the presenter into a colour value.
        stats.setTextColor(ContextCompat.getColor(context, color));
    }
}
