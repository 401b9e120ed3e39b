/*
 * Acts as the ProductsDeleteDialogView that the presenter talks to, so calls made while no dialog
 * is attached are not lost. Each view method wraps its arguments in a command object and registers
 * it with the Moxy command queue through beforeApply. It then forwards the call to every attached
 * view and only afterwards calls afterApply. All commands here use AddToEndStrategy, so each call
 * is appended to the queue and replayed in order, through the command's apply method, to a view
 * that attaches later.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ProductsDeleteDialogView$$State extends MvpViewState <com.garranex.ini.presenters.ProductsDeleteDialogView> implements com.garranex.ini.presenters.ProductsDeleteDialogView
{
  @Override public void setTitle (String caption)
  {
    // The command captures the argument so SetTitleCommand.apply can repeat the exact call on
    // replay.
    ProductsDeleteDialogView$$State.SetTitleCommand setTitleCommand = new ProductsDeleteDialogView$$State.SetTitleCommand (caption);
    // beforeApply runs before the attached-view check, so the command is queued even when no view
    // is attached and reaches a view that attaches afterwards.
    mViewCommands.beforeApply (setTitleCommand);

    // With no attached views the method returns here and afterApply is skipped; the queued command
    // waits for a view.
    if (mViews == null || mViews.isEmpty ())
    {
      return;
    }

    for (ProductsDeleteDialogView view : mViews)
    {
      view.setTitle (caption);
    }

    // Reached only after at least one attached view has received the call.
    mViewCommands.afterApply (setTitleCommand);
  }

  @Override public void setQuantity (String quantity)
  {
    ProductsDeleteDialogView$$State.SetQuantityCommand setQuantityCommand = new ProductsDeleteDialogView$$State.SetQuantityCommand (quantity);
    mViewCommands.beforeApply (setQuantityCommand);

    if (mViews == null || mViews.isEmpty ())
    {
      return;
    }

    for (ProductsDeleteDialogView view : mViews)
    {
      view.setQuantity (quantity);
    }

    mViewCommands.afterApply (setQuantityCommand);
  }

  /**
   * Show and dismiss carry no arguments. With AddToEndStrategy each call adds another entry, so a
   * show followed by a dismiss is replayed as both, in that order.
   */
  @Override public void show ()
  {
    ProductsDeleteDialogView$$State.ShowCommand showCommand = new ProductsDeleteDialogView$$State.ShowCommand ();
    mViewCommands.beforeApply (showCommand);

    if (mViews == null || mViews.isEmpty ())
    {
      return;
    }

    for (ProductsDeleteDialogView view : mViews)
    {
      view.show ();
    }

    mViewCommands.afterApply (showCommand);
  }

  @Override public void dismiss ()
  {
    ProductsDeleteDialogView$$State.DismissCommand dismissCommand = new ProductsDeleteDialogView$$State.DismissCommand ();
    mViewCommands.beforeApply (dismissCommand);

    if (mViews == null || mViews.isEmpty ())
    {
      return;
    }

    for (ProductsDeleteDialogView view : mViews)
    {
      view.dismiss ();
    }

    mViewCommands.afterApply (dismissCommand);
  }

  /**
   * The resource id is stored and forwarded unchanged as an int.
   */
  @Override public void setPositiveButtonText (int resourceId)
  {
    ProductsDeleteDialogView$$State.SetPositiveButtonTextCommand setPositiveButtonTextCommand = new ProductsDeleteDialogView$$State.SetPositiveButtonTextCommand (resourceId);
    mViewCommands.beforeApply (setPositiveButtonTextCommand);

    if (mViews == null || mViews.isEmpty ())
    {
      return;
    }

    for (ProductsDeleteDialogView view : mViews)
    {
      view.setPositiveButtonText (resourceId);
    }

    mViewCommands.afterApply (setPositiveButtonTextCommand);
  }

  @Override public void setNegativeButtonText (int resourceId)
  {
    ProductsDeleteDialogView$$State.SetNegativeButtonTextCommand setNegativeButtonTextCommand = new ProductsDeleteDialogView$$State.SetNegativeButtonTextCommand (resourceId);
    mViewCommands.beforeApply (setNegativeButtonTextCommand);

    if (mViews == null || mViews.isEmpty ())
    {
      return;
    }

    for (ProductsDeleteDialogView view : mViews)
    {
      view.setNegativeButtonText (resourceId);
    }

    mViewCommands.afterApply (setNegativeButtonTextCommand);
  }

  /**
   * Records one setTitle call; the "setTitle" tag and AddToEndStrategy tell the queue how to keep
   * it.
   */
  public class SetTitleCommand extends ViewCommand <com.garranex.ini.presenters.ProductsDeleteDialogView>
  {
    /**
     * Final, so the queued value cannot change between queuing and replay.
     */
    public final String caption;

    SetTitleCommand (String caption)
    {
      super ("setTitle", AddToEndStrategy.class);
      this.caption = caption;
    }

    /**
     * Called when the queue replays this command to an attached view.
     */
    @Override public void apply (ProductsDeleteDialogView mvpView)
    {
      mvpView.setTitle (caption);
    }
  }

  public class SetQuantityCommand extends ViewCommand <com.garranex.ini.presenters.ProductsDeleteDialogView>
  {
    public final String quantity;

    SetQuantityCommand (String quantity)
    {
      super ("setQuantity", AddToEndStrategy.class);
      this.quantity = quantity;
    }

    @Override public void apply (ProductsDeleteDialogView mvpView)
    {
      mvpView.setQuantity (quantity);
    }
  }

  /**
   * No state is needed, since show takes no arguments; each instance is one queued call.
   */
  public class ShowCommand extends ViewCommand <com.garranex.ini.presenters.ProductsDeleteDialogView>
  {
    ShowCommand ()
    {
      super ("show", AddToEndStrategy.class);
    }

    @Override public void apply (ProductsDeleteDialogView mvpView)
    {
      mvpView.show ();
    }
  }

  public class DismissCommand extends ViewCommand <com.garranex.ini.presenters.ProductsDeleteDialogView>
  {
    DismissCommand ()
    {
      super ("dismiss", AddToEndStrategy.class);
    }

    @Override public void apply (ProductsDeleteDialogView mvpView)
    {
      mvpView.dismiss ();
    }
  }

  /**
   * Stores the resource id so the button label can be reapplied to a view that attaches later.
   */
  public class SetPositiveButtonTextCommand extends ViewCommand <com.garranex.ini.presenters.ProductsDeleteDialogView>
  {
    public final int resourceId;

    SetPositiveButtonTextCommand (int resourceId)
    {
      super ("setPositiveButtonText", AddToEndStrategy.class);
      this.resourceId = resourceId;
    }

    @Override public void apply (ProductsDeleteDialogView mvpView)
    {
      mvpView.setPositiveButtonText (resourceId);
    }
  }

  public class SetNegativeButtonTextCommand extends ViewCommand <com.garranex.ini.presenters.ProductsDeleteDialogView>
  {
    public final int resourceId;

    SetNegativeButtonTextCommand (int resourceId)
    {
      super ("setNegativeButtonText", AddToEndStrategy.class);
      this.resourceId = resourceId;
    }

    @Override public void apply (ProductsDeleteDialogView mvpView)
    {
      mvpView.setNegativeButtonText (resourceId);
    }
  }
}
