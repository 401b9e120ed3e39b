/*
 * Supplies a new ShareProductListDialogView$$State as the view state for
 * ShareProductListDialogPresenter, creating a fresh instance on every call.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ShareProductListDialogPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState <? extends MvpView> getViewState () {
    return new com.garranex.ini.presenters.ShareProductListDialogView$$State ();
  }
}
