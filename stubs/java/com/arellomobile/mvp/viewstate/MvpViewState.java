/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the generated $$State classes. They record each view call in mViewCommands and apply it
 * to every view in mViews; a view attached later gets the kept commands replayed.
 */
public abstract class MvpViewState<View extends MvpView> {
    protected ViewCommands<View> mViewCommands = new ViewCommands<>();
    protected Set<View> mViews = new LinkedHashSet<>();

    public void attachView(View view) {
        if (view != null && mViews.add(view)) {
            mViewCommands.reapply(view);
        }
    }

    public void detachView(View view) {
        mViews.remove(view);
    }
}
