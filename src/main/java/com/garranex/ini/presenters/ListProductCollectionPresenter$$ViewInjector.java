/*
 * Extends the frame injector's bindings for a ListProductCollectionPresenter with three debounced
 * click handlers. The floating button calls action, the title calls edit, and the header toolbar
 * calls showImageDialog. It binds no fields of its own.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class ListProductCollectionPresenter$$ViewInjector<T extends ListProductCollectionPresenter> extends FrameProductCollectionPresenter$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The parent bindings run first, so the inherited view fields are set before any click
        // listener is attached.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.fab, "method 'action'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.action();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "method 'edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.edit();
            }
        });
        view = finder.findRequiredView(source, R.id.header_toolbar, "method 'showImageDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showImageDialog();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the parent's fields need clearing; the click listeners stay attached to their
        // views.
        super.reset(target);
    }
}
