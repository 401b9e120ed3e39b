/*
 * Binds MainActivity's layout views into its annotated fields. inject looks up each required view
 * by id and casts it to the field's type. reset clears the same five fields, so a destroyed layout
 * is not held.
 */
package com.garranex.ini;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the text names the field
        // in that failure message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.toolbar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.toolbar_bottom, "field 'bottomBar'");
        target.bottomBar = finder.castView(view, R.id.toolbar_bottom, "field 'bottomBar'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
        // The field is a plain View, so no cast is needed.
        target.pages = view;
        view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
        target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    }

    @Override
    public void reset(T target) {
        target.topBar = null;
        target.bottomBar = null;
        target.drawerLayout = null;
        target.pages = null;
        target.progressBarLayout = null;
    }
}
