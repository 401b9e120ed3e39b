/*
 * Gives the delete-dialog presenter its view state, a CategoryDeleteDialogView$$State that queues
 * and replays view calls.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CategoryDeleteDialogPresenter$$ViewStateProvider extends ViewStateProvider {
  
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CategoryDeleteDialogView$$State();
  }
}
