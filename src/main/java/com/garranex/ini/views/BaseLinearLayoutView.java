/*
 * LinearLayout that inflates the given layout resource as its own children at construction and
 * keeps whatever presenter setPresenter receives, for subclasses to call.
 */
package com.garranex.ini.views;

import android.content.Context;
import android.widget.LinearLayout;

public class BaseLinearLayoutView<P> extends LinearLayout implements Presentable<P> {
    protected P presenter;

    public BaseLinearLayoutView(Context context, int layoutResId) {
        super(context);
        inflate(context, layoutResId, this);
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
