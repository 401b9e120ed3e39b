/*
 * Binds the title and content text views of a message layout into a MessagePresenter and wires the
 * read button to its read method. A missing id or a wrong view type fails with the quoted
 * description. reset clears the two text fields, and the read button keeps no field to clear.
 */
package com.garranex.ini.presenters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranex.ini.R;

public class MessagePresenter$$ViewInjector<T extends MessagePresenter> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'title'");
    target.title = finder.castView(view, R.id.message_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'content'");
    target.content = finder.castView(view, R.id.message_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.message_read, "method 'read'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.read();
      }
    });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.content = null;
  }
}
