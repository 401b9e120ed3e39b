/*
 * Returns a new ProductImageEditorView$$State on each call, which Moxy uses as the view state for
 * ProductImageEditorPresenter to queue and replay view commands.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.garranex.ini.views.ProductImageEditorView$$State;

public class ProductImageEditorPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductImageEditorView$$State();
    }
}
