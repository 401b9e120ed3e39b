/*
 * Adds name-text, confirm-button and all-caps input calls to the base dialog view.
 */
package com.garranex.ini.presenters;

public interface CategoryEditDialogView extends BaseDialogView {
    void setText(String defaultText);
    void setPositiveButtonEnabled(boolean enable);
    void setInputFilterAllCaps();
}
