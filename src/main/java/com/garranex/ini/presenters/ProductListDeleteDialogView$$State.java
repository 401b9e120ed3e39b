/*
 * View state for the delete dialog. It implements the view interface itself, so the presenter
 * calls it as if it were a view. Each method wraps its arguments in a ViewCommand and hands it to
 * mViewCommands with beforeApply. It then forwards the call to every attached view in mViews and
 * reports it with afterApply. With no view attached, the method returns after beforeApply, so the
 * command is still recorded in the queue. All six commands use AddToEndStrategy, which appends
 * each call rather than replacing an earlier one of the same kind.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ProductListDeleteDialogView$$State extends MvpViewState<ProductListDeleteDialogView> implements ProductListDeleteDialogView {
  @Override
  public void setTitle(String caption) {
    SetTitleCommand setTitleCommand = new SetTitleCommand(caption);
    // beforeApply comes before the empty-view check so the command is recorded even when no view
    // can receive it yet.
    mViewCommands.beforeApply(setTitleCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ProductListDeleteDialogView view : mViews) {
      view.setTitle(caption);
    }

    // This is reached only when at least one view has received the call.
    mViewCommands.afterApply(setTitleCommand);
  }

  @Override
  public void setQuantity(String quantity) {
    SetQuantityCommand setQuantityCommand = new SetQuantityCommand(quantity);
    mViewCommands.beforeApply(setQuantityCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ProductListDeleteDialogView view : mViews) {
      view.setQuantity(quantity);
    }

    mViewCommands.afterApply(setQuantityCommand);
  }

  @Override
  public void show() {
    ShowCommand showCommand = new ShowCommand();
    mViewCommands.beforeApply(showCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ProductListDeleteDialogView view : mViews) {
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

    for (ProductListDeleteDialogView view : mViews) {
      view.dismiss();
    }

    mViewCommands.afterApply(dismissCommand);
  }

  @Override
  public void setPositiveButtonText(int resourceId) {
    SetPositiveButtonTextCommand setPositiveButtonTextCommand = new SetPositiveButtonTextCommand(resourceId);
    mViewCommands.beforeApply(setPositiveButtonTextCommand);
    
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (ProductListDeleteDialogView view : mViews) {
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

    for (ProductListDeleteDialogView view : mViews) {
      view.setNegativeButtonText(resourceId);
    }

    mViewCommands.afterApply(setNegativeButtonTextCommand);
  }

  /**
   * Recorded form of setTitle. apply replays the stored caption onto a view.
   */
  public class SetTitleCommand extends ViewCommand<ProductListDeleteDialogView> {
    public final String caption;

    SetTitleCommand(String caption) {
      // The string names the command, and the strategy class decides how the command is kept in
      // the queue.
      super("setTitle", AddToEndStrategy.class);
      this.caption = caption;
    }

    @Override
    public void apply(ProductListDeleteDialogView mvpView) {
      mvpView.setTitle(caption);
    }
  }

  public class SetQuantityCommand extends ViewCommand<ProductListDeleteDialogView> {
    public final String quantity;

    SetQuantityCommand(String quantity) {
      super("setQuantity", AddToEndStrategy.class);
      this.quantity = quantity;
    }

    @Override
    public void apply(ProductListDeleteDialogView mvpView) {
      mvpView.setQuantity(quantity);
    }
  }

  /**
   * Show and dismiss carry no arguments. Because both are appended, replaying the queue in order
   * leaves the dialog in whichever state was requested last.
   */
  public class ShowCommand extends ViewCommand<ProductListDeleteDialogView> {
    ShowCommand() {
      super("show", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProductListDeleteDialogView mvpView) {
      mvpView.show();
    }
  }

  public class DismissCommand extends ViewCommand<ProductListDeleteDialogView> {
    DismissCommand() {
      super("dismiss", AddToEndStrategy.class);
    }

    @Override
    public void apply(ProductListDeleteDialogView mvpView) {
      mvpView.dismiss();
    }
  }

  /**
   * Stores a string resource id, not resolved text, so the receiving view looks up the label
   * itself.
   */
  public class SetPositiveButtonTextCommand extends ViewCommand<ProductListDeleteDialogView> {
    public final int resourceId;

    SetPositiveButtonTextCommand(int resourceId) {
      super("setPositiveButtonText", AddToEndStrategy.class);
      this.resourceId = resourceId;
    }

    @Override
    public void apply(ProductListDeleteDialogView mvpView) {
      mvpView.setPositiveButtonText(resourceId);
    }
  }

  public class SetNegativeButtonTextCommand extends ViewCommand<ProductListDeleteDialogView> {
    public final int resourceId;

    SetNegativeButtonTextCommand(int resourceId) {
      super("setNegativeButtonText", AddToEndStrategy.class);
      this.resourceId = resourceId;
    }

    @Override
    public void apply(ProductListDeleteDialogView mvpView) {
      mvpView.setNegativeButtonText(resourceId);
    }
  }
}
