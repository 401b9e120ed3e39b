/*
 * Supplies the presenter's view state: each getViewState call builds a fresh
 * CategoryEditDialogView$$State that records and replays view commands.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CategoryEditDialogPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CategoryEditDialogView$$State();
    }
}
