/*
 * Gives the presenter framework a new ProductQuantityEditDialogView$$State as the view state,
 * creating a new object on each call.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

// Generated code from Moxy. Do not modify!
public class ProductQuantityEditDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductQuantityEditDialogView$$State();
    }
}
