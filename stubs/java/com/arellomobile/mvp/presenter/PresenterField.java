/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

/**
 * One presenter field of a view: creates the presenter and sets it on the view.
 */
public abstract class PresenterField<PresentersContainer> {
    private final String fieldName;
    private final String tag;
    private final Class<? extends MvpPresenter> presenterClass;

    /**
     * @param tag the tag a shared presenter would be kept under; null for a presenter of its own
     */
    public PresenterField(String fieldName, PresenterType presenterType, String tag,
                          Class<? extends MvpPresenter> presenterClass) {
        this.fieldName = fieldName;
        this.tag = tag;
        this.presenterClass = presenterClass;
    }

    /**
     * Key of this field's presenter within its view: field name, presenter class and tag.
     */
    public String getKey() {
        return fieldName + ":" + presenterClass.getName() + (tag == null ? "" : ":" + tag);
    }

    public abstract void bind(PresentersContainer container, MvpPresenter presenter);

    public abstract MvpPresenter<?> providePresenter(PresentersContainer delegated);
}
