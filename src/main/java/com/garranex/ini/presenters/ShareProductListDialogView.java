/*
 * Adds two calls to the dialog view's contract, each kept under AddToEndStrategy so that every
 * call is replayed in order to newly attached views.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface ShareProductListDialogView extends BaseDialogView {
    @StateStrategyType(AddToEndStrategy.class)
    void enableButtonPositive(boolean enable);

    @StateStrategyType(AddToEndStrategy.class)
    void setEmail(String email);
}
