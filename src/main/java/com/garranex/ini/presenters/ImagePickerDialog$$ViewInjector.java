/*
 * Wires the three option containers of an ImagePickerDialog to its methods: camera_container calls
 * startCamera, gallery_container calls showGallery and remove_container calls removeImage.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class ImagePickerDialog$$ViewInjector<T extends ImagePickerDialog> implements ButterKnife.Injector<T> {
  /**
   * Each container is required, so a layout without one makes the finder fail. The debouncing
   * listener lets a quick double tap run a method once, which matters because each method also
   * dismisses the dialog.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_container, "method 'startCamera'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startCamera();
        }
      });
    view = finder.findRequiredView(source, R.id.gallery_container, "method 'showGallery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showGallery();
        }
      });
    view = finder.findRequiredView(source, R.id.remove_container, "method 'removeImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.removeImage();
        }
      });
  }

  /**
   * There is nothing to clear, since no view is kept in a field.
   */
  @Override public void reset(T target) {
  }
}
