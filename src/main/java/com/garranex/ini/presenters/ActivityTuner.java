/*
 * Installs a toolbar found in the activity's layout as its support action bar and shows a
 * home-as-up button with a chosen icon, defaulting to a white back arrow.
 */
package com.garranex.ini.presenters;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.garranex.ini.R;

public class ActivityTuner {
    private final AppCompatActivity activity;

    public ActivityTuner(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setupToolbar(int id) {
        setupToolbar(id, R.drawable.ic_arrow_back_white_24dp);
    }

    public void setupToolbar(int id, int icon) {
        Toolbar toolbar = (Toolbar)activity.findViewById(id);
        activity.setSupportActionBar(toolbar);

        // Read back after setSupportActionBar, so the action bar now wraps the new toolbar.
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(activity.getResources().getDrawable(icon));
    }
}
