/*
 * Acts as the delete dialog's view for the presenter: every view call becomes a command object
 * that is handed to the command queue and then forwarded to each attached view. Each method keeps
 * the same order: build the command, call beforeApply, return if no view is attached, call every
 * view, then call afterApply. All commands use AddToEndStrategy, so each call is queued in order,
 * and a view that attaches later receives them through the commands' apply methods.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.garranex.ini.domain.Category;

import java.util.List;

public class CategoryDeleteDialogView$$State extends MvpViewState<CategoryDeleteDialogView> implements CategoryDeleteDialogView {
  
  @Override
  public void setTitle(String s) {
    SetTitleCommand setTitleCommand = new SetTitleCommand(s);
    // Under AddToEndStrategy this appends the command to the queue even when no view is attached,
    // which is what lets a later view catch up.
    mViewCommands.beforeApply(setTitleCommand);
    
    // With no view attached the call stops after queuing: nothing is drawn now and afterApply is
    // skipped.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    // Example: the presenter calls setTitle("Food") while one dialog is attached; the command is
    // queued, that dialog shows "Food", and a dialog attached later gets the same title when the
    // queue is replayed.
    for(CategoryDeleteDialogView view : mViews) {
      view.setTitle(s);
    }
    
    mViewCommands.afterApply(setTitleCommand);
  }
  
  @Override
  public void showEmpty() {
    ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
    mViewCommands.beforeApply(showEmptyCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    for(CategoryDeleteDialogView view : mViews) {
      view.showEmpty();
    }
    
    mViewCommands.afterApply(showEmptyCommand);
  }
  
  @Override
  public void showTargetCategories(List<Category> categories) {
    // The command holds the same list reference, so later changes to that list show up on replay.
    ShowTargetCategoriesCommand showTargetCategoriesCommand = new ShowTargetCategoriesCommand(categories);
    mViewCommands.beforeApply(showTargetCategoriesCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    for(CategoryDeleteDialogView view : mViews) {
      view.showTargetCategories(categories);
    }
    
    mViewCommands.afterApply(showTargetCategoriesCommand);
  }
  
  @Override
  public void showCategoryDeletedMessage() {
    // Like the others this uses AddToEndStrategy, so the message call stays queued and is part of
    // what a later view receives.
    ShowCategoryDeletedMessageCommand showCategoryDeletedMessageCommand = new ShowCategoryDeletedMessageCommand();
    mViewCommands.beforeApply(showCategoryDeletedMessageCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    for(CategoryDeleteDialogView view : mViews) {
      view.showCategoryDeletedMessage();
    }
    
    mViewCommands.afterApply(showCategoryDeletedMessageCommand);
  }
  
  @Override
  public void show() {
    // show and dismiss are queued the same way, so a later view gets both in the order they were
    // called.
    ShowCommand showCommand = new ShowCommand();
    mViewCommands.beforeApply(showCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    for(CategoryDeleteDialogView view : mViews) {
      view.show();
    }
    
    mViewCommands.afterApply(showCommand);
  }
  
  @Override
  public void dismiss() {
    DismissCommand dismissCommand = new DismissCommand();
    mViewCommands.beforeApply(dismissCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    for(CategoryDeleteDialogView view : mViews) {
      view.dismiss();
    }
    
    mViewCommands.afterApply(dismissCommand);
  }
  
  @Override
  public void setPositiveButtonText(int resourceId) {
    // Only the resource id is queued, not the text.
    SetPositiveButtonTextCommand setPositiveButtonTextCommand = new SetPositiveButtonTextCommand(resourceId);
    mViewCommands.beforeApply(setPositiveButtonTextCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    for(CategoryDeleteDialogView view : mViews) {
      view.setPositiveButtonText(resourceId);
    }
    
    mViewCommands.afterApply(setPositiveButtonTextCommand);
  }
  
  @Override
  public void setNegativeButtonText(int resourceId) {
    SetNegativeButtonTextCommand setNegativeButtonTextCommand = new SetNegativeButtonTextCommand(resourceId);
    mViewCommands.beforeApply(setNegativeButtonTextCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }
    
    for(CategoryDeleteDialogView view : mViews) {
      view.setNegativeButtonText(resourceId);
    }
    
    mViewCommands.afterApply(setNegativeButtonTextCommand);
  }
  
  /**
   * Captures setTitle's argument; the name given to super is the command's tag in the queue, and
   * apply repeats the call on a view when the queue is replayed.
   */
  public class SetTitleCommand extends ViewCommand<CategoryDeleteDialogView> {
    public final String s;
    
    SetTitleCommand(String s) {
      super("setTitle", AddToEndStrategy.class);
      this.s = s;
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.setTitle(this.s);
    }
  }
  
  /**
   * Carries no arguments; applying it just calls showEmpty again.
   */
  public class ShowEmptyCommand extends ViewCommand<CategoryDeleteDialogView> {
    ShowEmptyCommand() {
      super("showEmpty", AddToEndStrategy.class);
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.showEmpty();
    }
  }
  
  /**
   * Keeps the list handed to showTargetCategories so apply can pass it unchanged to a view on
   * replay.
   */
  public class ShowTargetCategoriesCommand extends ViewCommand<CategoryDeleteDialogView> {
    public final List<Category> categories;
    
    ShowTargetCategoriesCommand(List<Category> categories) {
      super("showTargetCategories", AddToEndStrategy.class);
      this.categories = categories;
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.showTargetCategories(this.categories);
    }
  }
  
  public class ShowCategoryDeletedMessageCommand extends ViewCommand<CategoryDeleteDialogView> {
    ShowCategoryDeletedMessageCommand() {
      super("showCategoryDeletedMessage", AddToEndStrategy.class);
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.showCategoryDeletedMessage();
    }
  }
  
  public class ShowCommand extends ViewCommand<CategoryDeleteDialogView> {
    ShowCommand() {
      super("show", AddToEndStrategy.class);
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.show();
    }
  }
  
  public class DismissCommand extends ViewCommand<CategoryDeleteDialogView> {
    DismissCommand() {
      super("dismiss", AddToEndStrategy.class);
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.dismiss();
    }
  }
  
  /**
   * Stores the int resource id so a replay sets the same positive button text.
   */
  public class SetPositiveButtonTextCommand extends ViewCommand<CategoryDeleteDialogView> {
    public final int resourceId;
    
    SetPositiveButtonTextCommand(int resourceId) {
      super("setPositiveButtonText", AddToEndStrategy.class);
      this.resourceId = resourceId;
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.setPositiveButtonText(this.resourceId);
    }
  }
  
  /**
   * Same pattern for the negative button's resource id.
   */
  public class SetNegativeButtonTextCommand extends ViewCommand<CategoryDeleteDialogView> {
    public final int resourceId;
    
    SetNegativeButtonTextCommand(int resourceId) {
      super("setNegativeButtonText", AddToEndStrategy.class);
      this.resourceId = resourceId;
    }
    
    @Override
    public void apply(CategoryDeleteDialogView mvpView) {
      mvpView.setNegativeButtonText(this.resourceId);
    }
  }
}
