/*
 * Binds the dialog's ten view fields to views in an inflated layout, and clears them again. inject
 * looks up each view by id in source, then casts it to the field's declared type. If a view is
 * missing, the quoted description names the field that failed. reset sets every one of those
 * fields back to null. The dialog reaches this code by calling ButterKnife.inject with its
 * inflated view.
 */
package com.garranex.ini.presenters;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

// Generated code from Butter Knife. Do not modify!
public class ProductQuantityEditDialog$$ViewInjector<T extends ProductQuantityEditDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for each lookup before its cast into the target field.
    View view;
    // The description string names the target field, so a missing id or a wrong view type can be
    // traced back to it.
    view = finder.findRequiredView(source, R.id.product_quantity_title, "field 'title'");
    target.title = finder.castView(view, R.id.product_quantity_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.product_quantity_unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.product_quantity_unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.product_quantity_edit, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.product_quantity_edit, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.product_quantity_input_layout, "field 'quantityLayout'");
    target.quantityLayout = finder.castView(view, R.id.product_quantity_input_layout, "field 'quantityLayout'");
    view = finder.findRequiredView(source, R.id.product_quantity_use_as_default, "field 'useAsDefault'");
    target.useAsDefault = finder.castView(view, R.id.product_quantity_use_as_default, "field 'useAsDefault'");
    view = finder.findRequiredView(source, R.id.product_price_edit, "field 'price'");
    target.price = finder.castView(view, R.id.product_price_edit, "field 'price'");
    view = finder.findRequiredView(source, R.id.product_price_hint, "field 'priceHint'");
    target.priceHint = finder.castView(view, R.id.product_price_hint, "field 'priceHint'");
    view = finder.findRequiredView(source, R.id.product_amount_edit, "field 'amount'");
    target.amount = finder.castView(view, R.id.product_amount_edit, "field 'amount'");
    view = finder.findRequiredView(source, R.id.product_amount_hint, "field 'amountHint'");
    target.amountHint = finder.castView(view, R.id.product_amount_hint, "field 'amountHint'");
    // Unlike the other fields this one is a Spinner, so the view with this id in the layout must
    // be a Spinner for the cast to succeed.
    view = finder.findRequiredView(source, R.id.product_amount_currency, "field 'amountCurrency'");
    target.amountCurrency = finder.castView(view, R.id.product_amount_currency, "field 'amountCurrency'");
  }

  /**
   * Drops every view reference the dialog holds. Any use of these fields afterwards finds null
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.unit = null;
    target.quantity = null;
    target.quantityLayout = null;
    target.useAsDefault = null;
    target.price = null;
    target.priceHint = null;
    target.amount = null;
    target.amountHint = null;
    target.amountCurrency = null;
  }
}
