/*
 * Stand-in replacement for the Moxy library (com.arellomobile.mvp), written for this project from the
 * callers in src/main/java; the library itself is not served here.
 */
package com.arellomobile.mvp;

import android.os.Bundle;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Binds a view's presenters, found through the generated {@code <View>$$PresentersBinder} of its
 * class and superclasses, and follows the owner's lifecycle. Presenters are kept per process under
 * the delegate's tag, which the owner's saved state carries, so a recreated owner gets them back and
 * its view state replays the kept commands to the new view.
 */
public class MvpDelegate<Delegated> {
    private static final String KEY_TAG = "com.arellomobile.mvp.MvpDelegate.tag";
    private static final Map<String, MvpPresenter<?>> presenters = new HashMap<>();

    private final Delegated delegated;
    private final Map<String, MvpPresenter<?>> bound = new LinkedHashMap<>();
    private String tag;

    public MvpDelegate(Delegated delegated) {
        this.delegated = delegated;
    }

    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        tag = savedInstanceState != null ? savedInstanceState.getString(KEY_TAG) : null;
        if (tag == null) {
            tag = delegated.getClass().getName() + "$" + UUID.randomUUID();
        }
        for (Class<?> type = delegated.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            PresenterBinder<Delegated> binder = findBinder(type);
            if (binder == null) {
                continue;
            }
            for (PresenterField<Delegated> field : binder.getPresenterFields()) {
                String key = tag + "/" + field.getKey();
                MvpPresenter<?> presenter;
                synchronized (presenters) {
                    presenter = presenters.get(key);
                    if (presenter == null) {
                        presenter = field.providePresenter(delegated);
                        presenters.put(key, presenter);
                    }
                }
                field.bind(delegated, presenter);
                bound.put(key, presenter);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <Delegated> PresenterBinder<Delegated> findBinder(Class<?> type) {
        try {
            Class<?> binder = Class.forName(type.getName() + "$$PresentersBinder", true, type.getClassLoader());
            return (PresenterBinder<Delegated>) binder.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the presenters binder of " + type, e);
        }
    }

    @SuppressWarnings("unchecked")
    public void onAttach() {
        for (MvpPresenter presenter : bound.values()) {
            presenter.attachView((MvpView) delegated);
        }
    }

    @SuppressWarnings("unchecked")
    public void onDetach() {
        for (MvpPresenter presenter : bound.values()) {
            presenter.detachView((MvpView) delegated);
        }
    }

    @SuppressWarnings("unchecked")
    public void onDestroyView() {
        for (MvpPresenter presenter : bound.values()) {
            presenter.destroyView((MvpView) delegated);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_TAG, tag);
    }

    /**
     * The owner is finished for good: its presenters are dropped and destroyed.
     */
    public void onDestroy() {
        for (Map.Entry<String, MvpPresenter<?>> entry : bound.entrySet()) {
            synchronized (presenters) {
                presenters.remove(entry.getKey());
            }
            entry.getValue().onDestroy();
        }
        bound.clear();
    }
}
