/*
 * Binds the eleven view fields of a FrameProductCollectionPresenter from a layout and clears them
 * again. inject looks up each field by its view id in the source and casts it to the field's
 * declared type. reset sets every field back to null. The presenter's constructor relies on inject
 * having filled header before it registers itself as the swipe listener.
 */
package com.garranex.ini.presenters;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;
import com.garranex.ini.SwipableAppBarLayout;

public class FrameProductCollectionPresenter$$ViewInjector<T extends FrameProductCollectionPresenter> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id makes the finder fail instead of leaving the field
   * null, and the quoted text names the field in that failure. Ids and field names differ in
   * places: header_toolbar fills toolbar, header_bottom_layout fills headerLayout and
   * header_buttons_layout fills buttonsLayout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.header_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.header_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.collapsing_layout, "field 'collapsingLayout'");
    target.collapsingLayout = finder.castView(view, R.id.collapsing_layout, "field 'collapsingLayout'");
    view = finder.findRequiredView(source, R.id.header_bottom_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.header_bottom_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_note, "field 'titleNote'");
    target.titleNote = finder.castView(view, R.id.title_note, "field 'titleNote'");
    view = finder.findRequiredView(source, R.id.header_buttons_layout, "field 'buttonsLayout'");
    target.buttonsLayout = finder.castView(view, R.id.header_buttons_layout, "field 'buttonsLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  /**
   * Drops every view reference the presenter holds, so none of its fields still points into the
   * layout.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.toolbar = null;
    target.image = null;
    target.collapsingLayout = null;
    target.headerLayout = null;
    target.tabs = null;
    target.pager = null;
    target.title = null;
    target.titleNote = null;
    target.buttonsLayout = null;
    target.fab = null;
  }
}
