/*
 * Binds ProductImageEditorFragment's views and taps: inject finds each view by id, fills six
 * fields and attaches debounced click listeners that call back, premiumTapped, cameraTapped,
 * galleryTapped and removeImageTapped. reset nulls those six fields when the views are released.
 * Every lookup is required, so a layout missing any of these ids fails inside inject.
 */
package com.garranex.ini;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProductImageEditorFragment$$ViewInjector<T extends ProductImageEditorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the string names the bound member in that
    // error.
    view = finder.findRequiredView(source, R.id.product_image_view, "field 'image'");
    target.image = finder.castView(view, R.id.product_image_view, "field 'image'");
    view = finder.findRequiredView(source, R.id.product_image_stub, "field 'imageStub'");
    target.imageStub = finder.castView(view, R.id.product_image_stub, "field 'imageStub'");
    // The premium stub is both stored and clickable, so a tap anywhere on it calls premiumTapped.
    view = finder.findRequiredView(source, R.id.product_image_premium_stub, "field 'premiumStubLayout' and method 'premiumTapped'");
    target.premiumStubLayout = finder.castView(view, R.id.product_image_premium_stub, "field 'premiumStubLayout'");
    // ButterKnife's debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.premiumTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.product_image_premium_stub_text, "field 'premiumStubText'");
    target.premiumStubText = finder.castView(view, R.id.product_image_premium_stub_text, "field 'premiumStubText'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'title'");
    target.title = finder.castView(view, R.id.product_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back_button, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    // The camera, gallery and no-photo buttons get only click handlers, not fields.
    view = finder.findRequiredView(source, R.id.camera_button, "method 'cameraTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cameraTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.gallery_button, "method 'galleryTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.galleryTapped();
        }
      });
    view = finder.findRequiredView(source, R.id.no_photo_button, "method 'removeImageTapped'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.removeImageTapped();
        }
      });
  }

  /**
   * Only the six fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.imageStub = null;
    target.premiumStubLayout = null;
    target.premiumStubText = null;
    target.title = null;
    target.back = null;
  }
}
