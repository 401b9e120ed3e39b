/*
 * Binds the note screen's views onto a ListNoteActivityPresenter. The toolbar and text fields are
 * looked up by id and cast to their field types, and clicks on the save button are routed to its
 * save method. reset clears the two fields but leaves the click listener in place.
 */
package com.garranex.ini.presenters;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class ListNoteActivityPresenter$$ViewInjector<T extends ListNoteActivityPresenter> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_list_note_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.product_list_note_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.act_save_note, "method 'save'");
        // Debounced, so a quick double tap does not call save twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.save();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.text = null;
    }
}
