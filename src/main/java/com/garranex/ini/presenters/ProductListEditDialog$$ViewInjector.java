/*
 * ButterKnife injector for ProductListEditDialog. inject finds the name field, the color radio
 * group and the progress bar in source, throwing if any is missing. It assigns them to the target
 * and attaches a TextWatcher to the name field. reset sets the three view references back to null.
 */
package com.garranex.ini.presenters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ProductListEditDialog$$ViewInjector<T extends ProductListEditDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error thrown when the view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.product_list_copy_name, "field 'name' and method 'textChanged'");
    target.name = finder.castView(view, R.id.product_list_copy_name, "field 'name'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged forwards anything, so target.textChanged runs on every change to the
      // name text, including programmatic setText calls.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.list_color_group, "field 'radios'");
    target.radios = finder.castView(view, R.id.list_color_group, "field 'radios'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.radios = null;
    target.progressBar = null;
  }
}
