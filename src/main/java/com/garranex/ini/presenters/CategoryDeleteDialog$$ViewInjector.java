/*
 * Looks up the four delete-dialog views, the name text, empty message, target title and target
 * spinner, in the inflated layout and stores them in the dialog's fields; reset nulls them again.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class CategoryDeleteDialog$$ViewInjector<T extends CategoryDeleteDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here with the quoted field description,
    // before the dialog ever uses the view.
    view = finder.findRequiredView(source, R.id.category_name_edit, "field 'name'");
    target.name = finder.castView(view, R.id.category_name_edit, "field 'name'");
    view = finder.findRequiredView(source, R.id.category_empty_message_text, "field 'empty'");
    target.empty = finder.castView(view, R.id.category_empty_message_text, "field 'empty'");
    view = finder.findRequiredView(source, R.id.category_target_title_text, "field 'targetTitle'");
    target.targetTitle = finder.castView(view, R.id.category_target_title_text, "field 'targetTitle'");
    view = finder.findRequiredView(source, R.id.category_target_spinner, "field 'target'");
    target.target = finder.castView(view, R.id.category_target_spinner, "field 'target'");
  }

  /**
   * Clearing the fields drops the dialog's references to the views.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.empty = null;
    target.targetTitle = null;
    target.target = null;
  }
}
