/*
 * Shows an integer on a badge TextView and hides the badge when the value is zero or below. For
 * example, 3 shows "3" and 0 hides it.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.TextView;

public class BadgePresenter {

    private TextView badge;

    public BadgePresenter(TextView badge) {
        this.badge = badge;
    }

    public void setValue(int value) {
        badge.setText(String.valueOf(value));
        badge.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBackground(int id) {
        badge.setBackgroundResource(id);
    }
}
