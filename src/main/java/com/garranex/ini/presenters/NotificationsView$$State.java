/*
 * Stands between the presenter and its dialogs so that view calls outlive detachment. Each method
 * wraps its arguments in a command and hands it to the command queue through beforeApply. When
 * views are attached, it forwards the call to every one of them and then reports afterApply. The
 * nested command classes keep the arguments and replay the same call through apply, so a view that
 * attaches later can receive what it missed.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.garranex.ini.domain.IssueEntity;

import java.util.List;

/**
 * The presenter calls this as its view, so showNotifications from NotificationsPresenter lands
 * here first.
 */
public class NotificationsView$$State extends MvpViewState<NotificationsView> implements NotificationsView {

    @Override
    public void showNotifications(List<IssueEntity> entities) {
        ShowNotificationsCommand showNotificationsCommand = new ShowNotificationsCommand(entities);
        // The command is queued before the view check, so a call made with no view attached is
        // still recorded.
        mViewCommands.beforeApply(showNotificationsCommand);
        // With no attached views the method returns here and afterApply is skipped; for example, a
        // list sent while the dialog is detached stays only in the queue.
        if(mViews == null || mViews.isEmpty()) return;
        
        for (NotificationsView view : mViews) {
            view.showNotifications(entities);
        }
        mViewCommands.afterApply(showNotificationsCommand);
    }

    @Override
    public void show() {
        ShowCommand showCommand = new ShowCommand();
        // show follows the same pattern: record first, then forward to each attached view.
        mViewCommands.beforeApply(showCommand);
        if(mViews == null || mViews.isEmpty()) return;
        
        for (NotificationsView view : mViews) {
            view.show();
        }
        mViewCommands.afterApply(showCommand);
    }

    @Override
    public void dismiss() {
        DismissCommand dismissCommand = new DismissCommand();
        // A dismiss issued while detached is recorded here too, so a later attach can still close
        // the dialog.
        mViewCommands.beforeApply(dismissCommand);
        if(mViews == null || mViews.isEmpty()) return;
        
        for (NotificationsView view : mViews) {
            view.dismiss();
        }
        mViewCommands.afterApply(dismissCommand);
    }

    @Override
    public void setPositiveButtonText(int resourceId) {
        SetPositiveButtonTextCommand setPositiveButtonTextCommand = new SetPositiveButtonTextCommand(resourceId);
        // The resource id is kept in the command so the same button text can be set again on
        // replay.
        mViewCommands.beforeApply(setPositiveButtonTextCommand);
        if(mViews == null || mViews.isEmpty()) return;
        
        for (NotificationsView view : mViews) {
            view.setPositiveButtonText(resourceId);
        }
        mViewCommands.afterApply(setPositiveButtonTextCommand);
    }

    @Override
    public void setNegativeButtonText(int resourceId) {
        SetNegativeButtonTextCommand setNegativeButtonTextCommand = new SetNegativeButtonTextCommand(resourceId);
        // This mirrors setPositiveButtonText, with the id stored for the negative button.
        mViewCommands.beforeApply(setNegativeButtonTextCommand);
        if(mViews == null || mViews.isEmpty()) return;
        
        for (NotificationsView view : mViews) {
            view.setNegativeButtonText(resourceId);
        }
        mViewCommands.afterApply(setNegativeButtonTextCommand);
    }

    /**
     * Holds the list reference passed in and hands the same reference to the view on replay.
     */
    public class ShowNotificationsCommand extends ViewCommand<NotificationsView> {
    	public final List<IssueEntity> entities;
        ShowNotificationsCommand(List<IssueEntity> entities) {
            // The tag matches the method name, and AddToEndStrategy decides how this command is
            // placed in the queue.
            super("showNotifications", AddToEndStrategy.class);
            this.entities = entities;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showNotifications(this.entities);
        }
    }

    public class ShowCommand extends ViewCommand<NotificationsView> {
        /**
         * Takes no arguments, so replay just repeats show.
         */
        ShowCommand() {
            super("show", AddToEndStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.show();
        }
    }

    public class DismissCommand extends ViewCommand<NotificationsView> {
        /**
         * Takes no arguments, so replay just repeats dismiss.
         */
        DismissCommand() {
            super("dismiss", AddToEndStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.dismiss();
        }
    }

    public class SetPositiveButtonTextCommand extends ViewCommand<NotificationsView> {
    	/**
    	 * The stored id lets apply call the view with the original argument.
    	 */
    	public final int resourceId;
        SetPositiveButtonTextCommand(int resourceId) {
            super("setPositiveButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.setPositiveButtonText(this.resourceId);
        }
    }

    public class SetNegativeButtonTextCommand extends ViewCommand<NotificationsView> {
    	/**
    	 * Kept for replay in the same way as the positive button's id.
    	 */
    	public final int resourceId;
        SetNegativeButtonTextCommand(int resourceId) {
            super("setNegativeButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.setNegativeButtonText(this.resourceId);
        }
    }
}
