/*
 * Moxy view state for the product list edit dialog: each view call becomes a command object, is
 * recorded in mViewCommands, and is forwarded to every currently attached view. Every method
 * follows the same order: build the command, call beforeApply to record it, return early if no
 * view is attached, otherwise call the same method on each view and then call afterApply. All
 * commands use AddToEndStrategy, so each call is appended to the command queue. The queue can then
 * be replayed through the commands' apply methods onto views that attach later, for example after
 * the dialog is recreated.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Presenters call these methods instead of a real dialog, and this class fans each call out, so a
 * call works whether or not a view is attached at that moment.
 */
public class ProductListEditDialogView$$State extends MvpViewState<ProductListEditDialogView> implements ProductListEditDialogView {
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        // Recording happens before the attached-view check, so the call stays in the queue even
        // when no view is attached and is replayed once one attaches.
        mViewCommands.beforeApply(showProgressCommand);

        // With no views attached the method returns here and skips afterApply, but the command is
        // already queued by beforeApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.showProgress();
        }

        // Under AddToEndStrategy this step leaves the queue unchanged, so the command stays stored
        // after it has been delivered live.
        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Replayable form of showProgress: the string given to super names the command, and the
     * strategy class decides how it is queued.
     */
    public class ShowProgressCommand extends ViewCommand<ProductListEditDialogView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Both progress commands are appended rather than replacing one another, so a replay runs
     * every show and hide in call order; for example show, hide, show replays as three calls and
     * ends with progress visible.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<ProductListEditDialogView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void setText(String name) {
        SetTextCommand setTextCommand
                = new SetTextCommand(name);
        mViewCommands.beforeApply(setTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.setText(name);
        }

        mViewCommands.afterApply(setTextCommand);
    }

    /**
     * Captures name at call time, so a later replay shows the text that was set then rather than
     * any newer value.
     */
    public class SetTextCommand extends ViewCommand<ProductListEditDialogView> {
        public final String name;

        SetTextCommand(String name) {
            super("setText", AddToEndStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.setText(name);
        }
    }

    /**
     * Each setColor call adds its own command; after three colour changes a replay applies all
     * three in order and leaves the last colour.
     */
    @Override
    public void setColor(int color) {
        SetColorCommand setColorCommand
                = new SetColorCommand(color);
        mViewCommands.beforeApply(setColorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.setColor(color);
        }

        mViewCommands.afterApply(setColorCommand);
    }

    public class SetColorCommand extends ViewCommand<ProductListEditDialogView> {
        public final int color;

        SetColorCommand(int color) {
            super("setColor", AddToEndStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.setColor(color);
        }
    }

    /**
     * Replay keeps call order, so a selection queued after setText is reapplied after the text has
     * been restored.
     */
    @Override
    public void selectAllText() {
        SelectAllTextCommand selectAllTextCommand
                = new SelectAllTextCommand();
        mViewCommands.beforeApply(selectAllTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.selectAllText();
        }

        mViewCommands.afterApply(selectAllTextCommand);
    }

    public class SelectAllTextCommand extends ViewCommand<ProductListEditDialogView> {
        SelectAllTextCommand() {
            super("selectAllText", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.selectAllText();
        }
    }

    /**
     * The flag is kept as a final field on the command, so a replay passes the same boolean the
     * presenter sent.
     */
    @Override
    public void setPositiveButtonEnabled(boolean enabled) {
        SetPositiveButtonEnabledCommand setPositiveButtonEnabledCommand
                = new SetPositiveButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(setPositiveButtonEnabledCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.setPositiveButtonEnabled(enabled);
        }

        mViewCommands.afterApply(setPositiveButtonEnabledCommand);
    }

    public class SetPositiveButtonEnabledCommand extends ViewCommand<ProductListEditDialogView> {
        public final boolean enabled;

        SetPositiveButtonEnabledCommand(boolean enabled) {
            super("setPositiveButtonEnabled", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.setPositiveButtonEnabled(enabled);
        }
    }

    /**
     * show, dismiss and the two button-text methods come from BaseDialogView, which
     * ProductListEditDialogView extends, and follow the same record-then-forward pattern.
     */
    @Override
    public void show() {
        ShowCommand showCommand
                = new ShowCommand();
        mViewCommands.beforeApply(showCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.show();
        }

        mViewCommands.afterApply(showCommand);
    }

    public class ShowCommand extends ViewCommand<ProductListEditDialogView> {
        ShowCommand() {
            super("show", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.show();
        }
    }

    /**
     * dismiss is appended like any other command, so a view that attaches later replays the
     * earlier show and then this dismiss, in that order.
     */
    @Override
    public void dismiss() {
        DismissCommand dismissCommand
                = new DismissCommand();
        mViewCommands.beforeApply(dismissCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.dismiss();
        }

        mViewCommands.afterApply(dismissCommand);
    }

    public class DismissCommand extends ViewCommand<ProductListEditDialogView> {
        DismissCommand() {
            super("dismiss", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * resourceId is stored unresolved; each view resolves it itself when the command is applied,
     * whether live or on replay.
     */
    @Override
    public void setPositiveButtonText(int resourceId) {
        SetPositiveButtonTextCommand setPositiveButtonTextCommand
                = new SetPositiveButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setPositiveButtonTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.setPositiveButtonText(resourceId);
        }

        mViewCommands.afterApply(setPositiveButtonTextCommand);
    }

    public class SetPositiveButtonTextCommand extends ViewCommand<ProductListEditDialogView> {
        public final int resourceId;

        SetPositiveButtonTextCommand(int resourceId) {
            super("setPositiveButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.setPositiveButtonText(resourceId);
        }
    }

    @Override
    public void setNegativeButtonText(int resourceId) {
        SetNegativeButtonTextCommand setNegativeButtonTextCommand
                = new SetNegativeButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setNegativeButtonTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProductListEditDialogView view : mViews) {
            view.setNegativeButtonText(resourceId);
        }

        mViewCommands.afterApply(setNegativeButtonTextCommand);
    }

    public class SetNegativeButtonTextCommand extends ViewCommand<ProductListEditDialogView> {
        public final int resourceId;

        SetNegativeButtonTextCommand(int resourceId) {
            super("setNegativeButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(ProductListEditDialogView mvpView) {
            mvpView.setNegativeButtonText(resourceId);
        }
    }
}
