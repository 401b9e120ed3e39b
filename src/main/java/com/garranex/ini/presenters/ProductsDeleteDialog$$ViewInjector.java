/*
 * Binds the dialog's header and warning TextViews from an inflated view and clears them again in
 * reset.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ProductsDeleteDialog$$ViewInjector<T extends ProductsDeleteDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the quoted field name is
        // used in that error message.
        view = finder.findRequiredView(source, R.id.dialog_header, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.dialog_header, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.products_delete_warning_text, "field 'quantityText'");
        target.quantityText = finder.castView(view, R.id.products_delete_warning_text, "field 'quantityText'");
    }

    @Override public void reset(T target) {
        target.titleText = null;
        target.quantityText = null;
    }
}
