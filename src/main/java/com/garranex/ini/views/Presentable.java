/*
 * Lets a view be handed the presenter it works with.
 */
package com.garranex.ini.views;

public interface Presentable<T> {
    void setPresenter(T presenter);
}
