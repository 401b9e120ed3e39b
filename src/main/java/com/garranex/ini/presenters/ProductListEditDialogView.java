/*
 * Methods a product list edit dialog adds to BaseDialogView: progress, text, colour, selection and
 * positive button state.
 */
package com.garranex.ini.presenters;

public interface ProductListEditDialogView extends BaseDialogView {
    void showProgress();

    void hideProgress();

    void setText(String name);

    void setColor(int color);

    void selectAllText();

    void setPositiveButtonEnabled(boolean enabled);
}
