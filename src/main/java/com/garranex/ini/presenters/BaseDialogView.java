/*
 * MVP view contract for dialogs: show, dismiss, and setters for the button labels that take string
 * resources.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;

public interface BaseDialogView extends MvpView {
    void show();
    void dismiss();

    void setPositiveButtonText(int resource);
    void setNegativeButtonText(int resource);
}
