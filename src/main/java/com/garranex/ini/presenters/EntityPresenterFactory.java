/*
 * Creates a presenter for a given entity class.
 */
package com.garranex.ini.presenters;

public interface EntityPresenterFactory {
    EntityPresenter newEntityPresenter(Class cls);
}
