/*
 * Binds CategoryPresenter's five view fields by id from the inflated layout and wires click
 * handlers on the name, delete and edit views; reset clears all five fields.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class CategoryPresenter$$ViewInjector<T extends CategoryPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field and method that needed it.
    view = finder.findRequiredView(source, R.id.category_name_text, "field 'name' and method 'showAction'");
    target.name = finder.castView(view, R.id.category_name_text, "field 'name'");
    // The listener goes on the view just found, so clicking the name text calls showAction; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAction();
      }
    });
    view = finder.findRequiredView(source, R.id.category_layout, "field 'root'");
    target.root = finder.castView(view, R.id.category_layout, "field 'root'");
    view = finder.findRequiredView(source, R.id.category_action_layout, "field 'action'");
    target.action = finder.castView(view, R.id.category_action_layout, "field 'action'");
    view = finder.findRequiredView(source, R.id.category_delete, "field 'delete' and method 'delete'");
    target.delete = finder.castView(view, R.id.category_delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.category_edit, "field 'edit' and method 'edit'");
    target.edit = finder.castView(view, R.id.category_edit, "field 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
  }

  /**
   * Only nulls the fields; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.root = null;
    target.action = null;
    target.delete = null;
    target.edit = null;
  }
}
