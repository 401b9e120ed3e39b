/*
 * Wires the editable product row: it first runs the base injector so all view fields are bound,
 * then attaches click and long-click listeners that forward to methods of the target view. Clicks
 * go through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.garranex.ini.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class EditableProductItemViewImpl$$ViewInjector<T extends EditableProductItemViewImpl> extends BaseProductItemView$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // One view can carry both a click and a long-click listener; each long-click returns the
    // target's result, and true marks the press as consumed.
    view = finder.findRequiredView(source, R.id.product_layout, "method 'toggle' and method 'drag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toggle();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          return target.drag();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_product_button, "method 'edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.edit();
        }
      });
    // A tap on the delete button only calls warn; deleting needs a long press.
    view = finder.findRequiredView(source, R.id.delete_product_button, "method 'warn' and method 'delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.warn();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          return target.delete();
        }
      });
    view = finder.findRequiredView(source, R.id.product_quantity_layout, "method 'editQuantity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.editQuantity();
        }
      });
    // product_state_layout is looked up here but bound to no field, so the layout must still
    // contain it or injection fails.
    view = finder.findRequiredView(source, R.id.product_state_layout, "method 'switchState' and method 'resetState'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.switchState();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          return target.resetState();
        }
      });
    // Tapping the price area calls showEditor, which the target forwards to the same presenter
    // call as the quantity area.
    view = finder.findRequiredView(source, R.id.product_price_layout, "method 'showEditor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showEditor();
        }
      });
    view = finder.findRequiredView(source, R.id.product_favorite_button, "method 'switchFavorite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.switchFavorite();
        }
      });
    view = finder.findRequiredView(source, R.id.product_image_layout, "method 'showImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showImage();
        }
      });
  }

  /**
   * No fields are declared beyond the base ones, so reset only delegates; listeners set in inject
   * stay on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

  }
}
