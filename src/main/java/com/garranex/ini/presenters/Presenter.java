/*
 * Exposes the root view that Pager toggles and view holders wrap.
 */
package com.garranex.ini.presenters;

import android.view.View;

public interface Presenter {

    public View getView();

}
