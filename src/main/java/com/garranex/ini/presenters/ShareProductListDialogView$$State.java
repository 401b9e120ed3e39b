/*
 * Keeps the view state for ShareProductListDialogView by turning each view call into a command
 * object, recording it in mViewCommands, and then delivering the call to every attached view. All
 * six commands use AddToEndStrategy, so each call is kept in order and can be replayed through the
 * command's apply method onto a view that attaches later. The outer methods and the inner command
 * classes come in matching pairs, so a new view method needs both a forwarding method here and a
 * command class that makes the same call in apply.
 */
package com.garranex.ini.presenters;

public class ShareProductListDialogView$$State extends com.arellomobile.mvp.viewstate.MvpViewState<com.garranex.ini.presenters.ShareProductListDialogView> implements com.garranex.ini.presenters.ShareProductListDialogView
{
    @Override
    public void enableButtonPositive(boolean enable)
    {
        // The command captures the argument so the same call can be reproduced later without the
        // caller.
        ShareProductListDialogView$$State.EnableButtonPositiveCommand enableButtonPositiveCommand = new ShareProductListDialogView$$State.EnableButtonPositiveCommand(enable);
        // Recording happens before the attached-views check, so the call is kept even when no view
        // is attached yet. With AddToEndStrategy, calling this with true and then false keeps both
        // commands, and a view attached afterwards receives true and then false.
        mViewCommands.beforeApply(enableButtonPositiveCommand);

        // With no attached views the method returns here and skips afterApply, while the recorded
        // command still waits for a view to attach.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        // Every attached view gets the same argument directly here, not through the command's
        // apply.
        for(com.garranex.ini.presenters.ShareProductListDialogView view : mViews)
        {
            view.enableButtonPositive(enable);
        }

        // afterApply runs only after at least one view has received the call.
        mViewCommands.afterApply(enableButtonPositiveCommand);
    }

    @Override
    public void setEmail(String email)
    {
        // This follows the same pattern as enableButtonPositive. For example, setEmail with "a"
        // and then "b" before any view attaches keeps both, so a view attaching later receives "a"
        // and then "b", and its last value is "b".
        ShareProductListDialogView$$State.SetEmailCommand setEmailCommand = new ShareProductListDialogView$$State.SetEmailCommand(email);
        mViewCommands.beforeApply(setEmailCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.garranex.ini.presenters.ShareProductListDialogView view : mViews)
        {
            view.setEmail(email);
        }

        mViewCommands.afterApply(setEmailCommand);
    }

    @Override
    public void show()
    {
        // Show and dismiss carry no arguments. Both are kept under AddToEndStrategy, so a show
        // followed by a dismiss is replayed to a new view in that same order.
        ShareProductListDialogView$$State.ShowCommand showCommand = new ShareProductListDialogView$$State.ShowCommand();
        mViewCommands.beforeApply(showCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.garranex.ini.presenters.ShareProductListDialogView view : mViews)
        {
            view.show();
        }

        mViewCommands.afterApply(showCommand);
    }

    @Override
    public void dismiss()
    {
        ShareProductListDialogView$$State.DismissCommand dismissCommand = new ShareProductListDialogView$$State.DismissCommand();
        mViewCommands.beforeApply(dismissCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.garranex.ini.presenters.ShareProductListDialogView view : mViews)
        {
            view.dismiss();
        }

        mViewCommands.afterApply(dismissCommand);
    }

    @Override
    public void setPositiveButtonText(int resourceId)
    {
        // The resource id is stored and passed on as given, and turning it into text is left to
        // the view.
        ShareProductListDialogView$$State.SetPositiveButtonTextCommand setPositiveButtonTextCommand = new ShareProductListDialogView$$State.SetPositiveButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setPositiveButtonTextCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.garranex.ini.presenters.ShareProductListDialogView view : mViews)
        {
            view.setPositiveButtonText(resourceId);
        }

        mViewCommands.afterApply(setPositiveButtonTextCommand);
    }

    @Override
    public void setNegativeButtonText(int resourceId)
    {
        ShareProductListDialogView$$State.SetNegativeButtonTextCommand setNegativeButtonTextCommand = new ShareProductListDialogView$$State.SetNegativeButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setNegativeButtonTextCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.garranex.ini.presenters.ShareProductListDialogView view : mViews)
        {
            view.setNegativeButtonText(resourceId);
        }

        mViewCommands.afterApply(setNegativeButtonTextCommand);
    }

    /**
     * Replays one enableButtonPositive call. The string passed to super tags the command, and the
     * strategy class decides how the command is kept among the recorded ones.
     */
    public class EnableButtonPositiveCommand extends com.arellomobile.mvp.viewstate.ViewCommand<com.garranex.ini.presenters.ShareProductListDialogView>
    {
        public final boolean enable;

        EnableButtonPositiveCommand(boolean enable) {
            super("enableButtonPositive", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(com.garranex.ini.presenters.ShareProductListDialogView mvpView)
        {
            mvpView.enableButtonPositive(enable);
        }
    }

    /**
     * Holds the email exactly as passed, including null, and replays it through setEmail.
     */
    public class SetEmailCommand extends com.arellomobile.mvp.viewstate.ViewCommand<com.garranex.ini.presenters.ShareProductListDialogView>
    {
        public final String email;

        SetEmailCommand(String email) {
            super("setEmail", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(com.garranex.ini.presenters.ShareProductListDialogView mvpView)
        {
            mvpView.setEmail(email);
        }
    }

    /**
     * Argument-free command whose apply only calls show on the given view.
     */
    public class ShowCommand extends com.arellomobile.mvp.viewstate.ViewCommand<com.garranex.ini.presenters.ShareProductListDialogView>
    {
        ShowCommand() {
            super("show", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.garranex.ini.presenters.ShareProductListDialogView mvpView)
        {
            mvpView.show();
        }
    }

    public class DismissCommand extends com.arellomobile.mvp.viewstate.ViewCommand<com.garranex.ini.presenters.ShareProductListDialogView>
    {
        DismissCommand() {
            super("dismiss", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.garranex.ini.presenters.ShareProductListDialogView mvpView)
        {
            mvpView.dismiss();
        }
    }

    /**
     * Replays setPositiveButtonText with the stored resource id, and SetNegativeButtonTextCommand
     * below mirrors it for the negative button.
     */
    public class SetPositiveButtonTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<com.garranex.ini.presenters.ShareProductListDialogView>
    {
        public final int resourceId;

        SetPositiveButtonTextCommand(int resourceId) {
            super("setPositiveButtonText", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(com.garranex.ini.presenters.ShareProductListDialogView mvpView)
        {
            mvpView.setPositiveButtonText(resourceId);
        }
    }

    public class SetNegativeButtonTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<com.garranex.ini.presenters.ShareProductListDialogView>
    {
        public final int resourceId;

        SetNegativeButtonTextCommand(int resourceId) {
            super("setNegativeButtonText", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(com.garranex.ini.presenters.ShareProductListDialogView mvpView)
        {
            mvpView.setNegativeButtonText(resourceId);
        }
    }
}
