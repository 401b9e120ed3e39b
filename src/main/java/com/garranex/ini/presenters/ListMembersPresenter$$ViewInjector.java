/*
 * Binds the members RecyclerView (id items) and the stub text (id empty) of a
 * ListMembersPresenter. Both ids are required in the layout, and reset clears the two fields.
 */
package com.garranex.ini.presenters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garranex.ini.R;

public class ListMembersPresenter$$ViewInjector<T extends ListMembersPresenter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items, "field 'members'");
    target.members = finder.castView(view, R.id.items, "field 'members'");
    view = finder.findRequiredView(source, R.id.empty, "field 'stubView'");
    target.stubView = finder.castView(view, R.id.empty, "field 'stubView'");
  }

  /**
   * Nulls both views so the presenter stops referring to the layout.
   */
  @Override public void reset(T target) {
    target.members = null;
    target.stubView = null;
  }
}
