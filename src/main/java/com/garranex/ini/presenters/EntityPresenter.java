/*
 * A presenter bound to one entity, which reports the entity class it can display.
 */
package com.garranex.ini.presenters;

public interface EntityPresenter<T> extends Presenter {
    void set(T entity);
    T getEntity();
    Class<T> getEntityType();
}
