/*
 * Binds the product row's view fields for ButterKnife: inject looks up each id under source and
 * stores the view in the matching field of the target, and reset clears the same fields. Both
 * methods touch the same nineteen fields, so a field added to BaseProductItemView needs a line in
 * each. The editable row's injector extends this class and calls inject and reset through super
 * before adding its own click bindings.
 */
package com.garranex.ini.views;

import android.view.View;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class BaseProductItemView$$ViewInjector<T extends BaseProductItemView> implements ButterKnife.Injector<T> {
  /**
   * source is what ButterKnife searches, and BaseProductItemView passes itself through
   * ButterKnife.inject(this). The quoted strings only name the field in the error findRequiredView
   * raises when an id is absent, so every id here must exist in R.layout.product.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layout, quantityLayout, offsetBefore and offsetAfter are declared as plain View, so the
    // found view is stored without castView.
    view = finder.findRequiredView(source, R.id.product_layout, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.product_image_layout, "field 'imageLayout'");
    // castView casts to the field's declared type, here LinearLayout, and reports a descriptive
    // error instead of a bare ClassCastException if the view in the layout has another type.
    target.imageLayout = finder.castView(view, R.id.product_image_layout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.product_image_view, "field 'image'");
    target.image = finder.castView(view, R.id.product_image_view, "field 'image'");
    view = finder.findRequiredView(source, R.id.product_name_text, "field 'name'");
    target.name = finder.castView(view, R.id.product_name_text, "field 'name'");
    view = finder.findRequiredView(source, R.id.product_note_text, "field 'note'");
    target.note = finder.castView(view, R.id.product_note_text, "field 'note'");
    view = finder.findRequiredView(source, R.id.product_quantity_layout, "field 'quantityLayout'");
    target.quantityLayout = view;
    view = finder.findRequiredView(source, R.id.product_quantity_edit, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.product_quantity_edit, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.product_unit_text, "field 'unit'");
    target.unit = finder.castView(view, R.id.product_unit_text, "field 'unit'");
    view = finder.findRequiredView(source, R.id.product_state_button, "field 'state'");
    target.state = finder.castView(view, R.id.product_state_button, "field 'state'");
    view = finder.findRequiredView(source, R.id.product_favorite_button, "field 'favorite'");
    target.favorite = finder.castView(view, R.id.product_favorite_button, "field 'favorite'");
    view = finder.findRequiredView(source, R.id.product_list_label_text, "field 'listLabel'");
    target.listLabel = finder.castView(view, R.id.product_list_label_text, "field 'listLabel'");
    view = finder.findRequiredView(source, R.id.product_additional_info_layout, "field 'additional'");
    target.additional = finder.castView(view, R.id.product_additional_info_layout, "field 'additional'");
    view = finder.findRequiredView(source, R.id.expansion_before, "field 'offsetBefore'");
    target.offsetBefore = view;
    view = finder.findRequiredView(source, R.id.expansion_after, "field 'offsetAfter'");
    target.offsetAfter = view;
    view = finder.findRequiredView(source, R.id.edit_product_button, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit_product_button, "field 'edit'");
    view = finder.findRequiredView(source, R.id.delete_product_button, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete_product_button, "field 'delete'");
    view = finder.findRequiredView(source, R.id.product_container, "field 'productLayout'");
    target.productLayout = finder.castView(view, R.id.product_container, "field 'productLayout'");
    // price and priceLayout are separate views: setPrice writes text into the first and toggles
    // the visibility of the second.
    view = finder.findRequiredView(source, R.id.product_price, "field 'price'");
    target.price = finder.castView(view, R.id.product_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.product_price_layout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.product_price_layout, "field 'priceLayout'");
  }

  /**
   * Nulls each field inject assigned, dropping the row's references to its child views; nothing
   * else about the views changes.
   */
  @Override public void reset(T target) {
    target.layout = null;
    target.imageLayout = null;
    target.image = null;
    target.name = null;
    target.note = null;
    target.quantityLayout = null;
    target.quantity = null;
    target.unit = null;
    target.state = null;
    target.favorite = null;
    target.listLabel = null;
    target.additional = null;
    target.offsetBefore = null;
    target.offsetAfter = null;
    target.edit = null;
    target.delete = null;
    target.productLayout = null;
    target.price = null;
    target.priceLayout = null;
  }
}
