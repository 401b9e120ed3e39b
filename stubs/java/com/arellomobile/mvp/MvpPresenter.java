/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Drives its views through a view state, the generated $$State of its view interface, given by the
 * presenter class's {@code $$ViewStateProvider} (the nearest one up its superclasses).
 */
public abstract class MvpPresenter<View extends MvpView> {
    private final MvpViewState<View> viewState;
    private boolean firstLaunch = true;

    @SuppressWarnings("unchecked")
    public MvpPresenter() {
        viewState = (MvpViewState<View>) findViewState(getClass());
    }

    private static MvpViewState<?> findViewState(Class<?> type) {
        for (; type != null && type != MvpPresenter.class; type = type.getSuperclass()) {
            try {
                Class<?> provider = Class.forName(type.getName() + "$$ViewStateProvider", true, type.getClassLoader());
                return ((ViewStateProvider) provider.getDeclaredConstructor().newInstance()).getViewState();
            } catch (ClassNotFoundException e) {
                // no provider at this level: look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the view state of " + type, e);
            }
        }
        return null;
    }

    /**
     * The view state, cast to the view interface it implements: calls on it reach the attached views
     * and are kept for views attached later.
     */
    @SuppressWarnings("unchecked")
    public View getViewState() {
        return (View) viewState;
    }

    public void attachView(View view) {
        if (viewState != null) {
            viewState.attachView(view);
        }
        if (firstLaunch) {
            firstLaunch = false;
            onFirstViewAttach();
        }
    }

    public void detachView(View view) {
        if (viewState != null) {
            viewState.detachView(view);
        }
    }

    /**
     * The view's own view hierarchy is gone; it is no longer attached.
     */
    public void destroyView(View view) {
        detachView(view);
    }

    /**
     * Runs once, when the first view attaches.
     */
    protected void onFirstViewAttach() {
    }

    /**
     * Runs once, when the presenter's view is finished with for good.
     */
    public void onDestroy() {
    }
}
