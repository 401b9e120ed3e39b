/*
 * Creates a new ProductEditDialogView$$State on every getViewState call, giving the presenter a
 * view state that records dialog commands and replays them to attached views.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ProductEditDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() { return new ProductEditDialogView$$State(); }
}
