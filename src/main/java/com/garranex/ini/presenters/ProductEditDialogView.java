/*
 * Dialog view contract for editing a product: fills the category and list spinners and selects
 * entries in them by position, sets the name, note and name hints, shows the keyboard and enables
 * or disables the positive button.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.ProductList;

import java.util.List;

public interface ProductEditDialogView extends BaseDialogView {

    void setName(String name);

    void setNote(String note);

    void selectList(int position);

    void selectCategory(int position);

    void showKeyboard();

    void initCategorySpinner(List<Category> categories);

    void initProductListSpinner(List<ProductList> lists);

    void setPositiveButtonEnabled(boolean enable);

    void setProductNameHints(List<String> hints);
}
