/*
 * Contract for an object that attaches to a ViewPager and reports the selected page index to one
 * listener.
 */
package com.garranex.ini.presenters;

import android.support.v4.view.ViewPager;

public interface TabManager {
    public interface OnPageChangeListener {
        public void onPageSelected(int position);
    }

    void setOnPageChangeListener(OnPageChangeListener listener);
    void assign(ViewPager viewPager);
}
