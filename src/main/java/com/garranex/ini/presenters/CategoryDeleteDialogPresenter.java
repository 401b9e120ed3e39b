/*
 * Prepares the delete-category dialog and carries out the deletion. delete() receives the category
 * through DeleteCommand; on first view attach the presenter sets the title and chooses between the
 * empty message and a target list; perform() asks the controller to delete and reports it.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.garranex.ini.R;
import com.garranex.ini.commands.DeleteCommand;
import com.garranex.ini.commands.OnCommand;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.util.Entities;
import com.garranex.ini.services.CategoryProductsService;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class CategoryDeleteDialogPresenter extends BasePresenter<CategoryDeleteDialogView> {

  @Inject
  Registry<Category> categoryRegistry;

  @Inject
  CategoryProductsService categoryProductsService;

  private Category category;

  @Override
  public void onFirstViewAttach() {
    super.onFirstViewAttach();
    // category must already be set by delete(); if it is still null, getName throws here.
    getViewState().setTitle(category.getName());

    List<Category> all = categoryRegistry.get(Specifications.<Category>all(), Sorters.<Category>sortByRank());
    List<Category> other = Entities.<Category>exclude(all, category);

    // Example: with categories A, B and C and B being deleted, other is [A, C]; the target list
    // appears only if B has products, otherwise the empty message shows, as it does when no other
    // category exists.
    if (other.isEmpty()) {
      getViewState().showEmpty();
    } else {
      long products = categoryProductsService.countProducts(category);
      if (products > 0) {
        getViewState().showTargetCategories(other);
      } else {
        getViewState().showEmpty();
      }
    }
    getViewState().setPositiveButtonText(R.string.act_delete_dialog);
    getViewState().setNegativeButtonText(R.string.act_cancel);
  }

  public void perform(Category target) {
    controller.delete(category, target);

    getViewState().showCategoryDeletedMessage();
  }

  @OnCommand(DeleteCommand.class)
  public void delete(Category category) {
    this.category = category;
  }
}
