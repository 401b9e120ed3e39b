/*
 * Supplies the view state for the delete-dialog presenter: each call to getViewState builds a new
 * ProductListDeleteDialogView$$State.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ProductListDeleteDialogPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ProductListDeleteDialogView$$State();
  }

}
