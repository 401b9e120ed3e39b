/*
 * ButterKnife injector for ProductListPresenter: inject looks up each annotated view in source,
 * stores it on the target and wires the two click handlers, and reset clears the stored views.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class ProductListPresenter$$ViewInjector<T extends com.garranex.ini.presenters.ProductListPresenter> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field or method if the id is
        // missing, so all seven ids used here must exist in the layout.
        view = finder.findRequiredView(source, R.id.product_list_layout, "field 'back' and method 'open'");
        target.back = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap opens the list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open();
            }
        });
        view = finder.findRequiredView(source, R.id.product_list_name, "field 'name'");
        target.name = finder.castView(view, R.id.product_list_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.product_list_badge, "field 'badge'");
        target.badge = finder.castView(view, R.id.product_list_badge, "field 'badge'");
        view = finder.findRequiredView(source, R.id.product_list_shared, "field 'isShared'");
        target.isShared = finder.castView(view, R.id.product_list_shared, "field 'isShared'");
        view = finder.findRequiredView(source, R.id.product_list_not_active, "field 'isNotActive'");
        target.isNotActive = finder.castView(view, R.id.product_list_not_active, "field 'isNotActive'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        // The badge layout is not stored on the target; it only receives the click listener that
        // calls toggleActive.
        view = finder.findRequiredView(source, R.id.product_list_badge_layout, "method 'toggleActive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleActive();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset nulls only the fields; the click listeners set in inject stay attached to the
        // views.
        target.back = null;
        target.name = null;
        target.badge = null;
        target.isShared = null;
        target.isNotActive = null;
        target.image = null;
    }
}
