/*
 * Shows a product list's note as text inside a scrollable layout that another presenter uses as a
 * page. It refreshes on EDITED change events and exposes its scroll view so a caller can react to
 * scrolling.
 */
package com.garranex.ini.presenters;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.controllers.ProductListChangeListener;
import com.garranex.ini.domain.ProductList;

public class ListNotePresenter implements Presenter, ProductListChangeListener {
    private ViewGroup layout;

    @InjectView(R.id.scroll_view) protected NestedScrollView scrollView;
    @InjectView(R.id.note) protected TextView note;

    public ListNotePresenter(ViewGroup view) {
        this.layout = view;
        ButterKnife.inject(this, view);
    }

    @Override
    public View getView() {
        return layout;
    }

    public void set(ProductList list) {
        note.setText(list.getNote());
    }

    @Override
    public void onProductListChange(ProductListAction action, ProductList... lists) {
        // Shows the note of the first list passed; for example, EDITED with lists A and B displays
        // A's note. Other actions and empty arrays are ignored.
        if (action == ProductListAction.EDITED && lists.length > 0) {
            set(lists[0]);
        }
    }

    public void addOnScrollListener(NestedScrollView.OnScrollChangeListener listener) {
        scrollView.setOnScrollChangeListener(listener);
    }
}
