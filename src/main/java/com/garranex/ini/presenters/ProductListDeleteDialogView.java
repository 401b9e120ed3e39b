/*
 * Dialog view contract that adds title and quantity text setters to BaseDialogView.
 */
package com.garranex.ini.presenters;

public interface ProductListDeleteDialogView extends BaseDialogView {
    void setTitle(String caption);
    void setQuantity(String quantity);
}
