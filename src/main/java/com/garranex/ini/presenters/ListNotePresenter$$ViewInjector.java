/*
 * Binds the note text view and its enclosing nested scroll view onto a ListNotePresenter by id.
 * Each lookup is required and reports the quoted field description if the view is absent.
 */
package com.garranex.ini.presenters;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ListNotePresenter$$ViewInjector<T extends ListNotePresenter> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.note, "field 'note'");
        target.note = finder.castView(view, R.id.note, "field 'note'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    @Override
    public void reset(T target) {
        // Both fields are null afterwards, so the presenter's view methods must not run until it
        // is injected again.
        target.note = null;
        target.scrollView = null;
    }
}
