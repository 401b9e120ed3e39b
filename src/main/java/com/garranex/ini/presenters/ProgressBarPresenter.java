/*
 * Shows or hides a progress indicator by toggling its container's visibility; the constructor
 * hides it, so it starts out gone.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;

public class ProgressBarPresenter {

  private ViewGroup layout;

  public ProgressBarPresenter(ViewGroup layout) {
    this.layout = layout;
    hideProgress();
  }

  public void showProgress() {
    layout.setVisibility( View.VISIBLE);
  }

  public void hideProgress() {
    layout.setVisibility( View.GONE);
  }
}
