/*
 * Generic presenter that pairs a view with one entity of a fixed type and stores whatever set()
 * receives. A view that implements Presentable is linked back to this presenter at construction.
 */
package com.garranex.ini.presenters;

import android.view.View;

import com.garranex.ini.views.Presentable;

public class BaseObjectPresenter<V, T> implements EntityPresenter<T> {
    private final V view;
    private final Class<T> type;
    private T object;

    public BaseObjectPresenter(V view, Class<T> type) {
        this.view = view;
        this.type = type;

        if(view instanceof Presentable) {
            ((Presentable)view).setPresenter(this);
        }
    }

    protected V getViewState() {
        return view;
    }

    @Override
    public Class<T> getEntityType() {
        return type;
    }

    @Override
    public void set(T object) {
        this.object = object;
    }

    @Override
    public T getEntity() {
        return object;
    }

    @Override
    public View getView() {
        // Throws ClassCastException unless the view object is an Android View.
        return (View) view;
    }
}
