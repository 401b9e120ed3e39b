/*
 * Declares the calls the delete-category presenter makes on its dialog, on top of those from
 * BaseDialogView.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.domain.Category;

import java.util.List;

public interface CategoryDeleteDialogView extends BaseDialogView {

  void setTitle(String s);

  void showEmpty();

  void showTargetCategories(List<Category> categories);

  void showCategoryDeletedMessage();
}
