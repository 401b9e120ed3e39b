/*
 * Binds the edit dialog's name, category, list and note views by id. For the name field it also
 * adds a TextWatcher whose onTextChanged calls nameChanged, so every edit reaches the presenter.
 * reset nulls the four fields, but the watcher stays on the view.
 */
package com.garranex.ini.presenters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ProductEditDialog$$ViewInjector<T extends com.garranex.ini.presenters.ProductEditDialog> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the dialog layout lacks product_name_edit, and castView fails if the
    // view is not an AutoCompleteTextView.
    view = finder.findRequiredView(source, R.id.product_name_edit, "field 'name' and method 'nameChanged'");
    target.name = finder.castView(view, R.id.product_name_edit, "field 'name'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
        // The watcher fires for every text change, including programmatic setText calls such as
        // the one in setName, so the presenter also sees names it pushed itself.
        target.nameChanged();
      }
      @Override public void beforeTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
      }
      @Override public void afterTextChanged(
        Editable p0
      ) {
      }
    });
    // The spinners and the note field get no listeners; their values are read only when the dialog
    // submits.
    view = finder.findRequiredView(source, R.id.product_category_spinner, "field 'category'");
    target.category = finder.castView(view, R.id.product_category_spinner, "field 'category'");
    view = finder.findRequiredView(source, R.id.product_list_spinner, "field 'list'");
    target.list = finder.castView(view, R.id.product_list_spinner, "field 'list'");
    view = finder.findRequiredView(source, R.id.product_note_edit, "field 'note'");
    target.note = finder.castView(view, R.id.product_note_edit, "field 'note'");
  }
  @Override public void reset(T target) {
    target.name = null;
    target.category = null;
    target.list = null;
    target.note = null;
  }
}
