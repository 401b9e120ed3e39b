/*
 * Hooks a click on the menu button layout to TopToolbarPresenter.openDrawer. No field is bound,
 * which is why reset has nothing to clear.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class TopToolbarPresenter$$ViewInjector<T extends TopToolbarPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the layout is missing from the given source.
    view = finder.findRequiredView(source, R.id.menu_button_layout, "method 'openDrawer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openDrawer();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
