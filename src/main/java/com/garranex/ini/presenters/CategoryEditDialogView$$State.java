/*
 * Sits between CategoryEditDialogPresenter and its dialog views: each view method wraps its
 * arguments in a command object, records it in the command queue, then forwards the call to every
 * attached view. Recording happens before the attached-view check, so calls made while no view is
 * attached are kept and later replayed through each command's apply. All seven commands use
 * AddToEndStrategy, which appends every call, so repeated calls queue up in order instead of
 * replacing earlier ones.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class CategoryEditDialogView$$State extends MvpViewState<CategoryEditDialogView> implements CategoryEditDialogView {

    @Override
    public void setText(String defaultText) {
        SetTextCommand setTextCommand = new SetTextCommand(defaultText);
        // beforeApply runs before the views are checked, so with no view attached the text is
        // still remembered for replay.
        mViewCommands.beforeApply(setTextCommand);

        // Null and empty both mean no view is attached; the early return also skips afterApply for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view gets the same value, so several views of the dialog stay in step.
        for(CategoryEditDialogView view : mViews) {
            view.setText(defaultText);
        }

        // afterApply runs only once the call has actually reached the views.
        mViewCommands.afterApply(setTextCommand);
    }

    /**
     * Holds the text so a view attached later can receive it through apply; the string passed to
     * super is the command's tag and matches the view method name.
     */
    public class SetTextCommand extends ViewCommand<CategoryEditDialogView> {
        public final String text;

        SetTextCommand(String text) {
            super("setText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CategoryEditDialogView mvpView) {
            mvpView.setText(text);
        }
    }


    @Override
    public void setPositiveButtonEnabled(boolean enable) {
        // The presenter calls this on each text change, so with AddToEndStrategy every enabled or
        // disabled value is appended and all are replayed in order on reattach; only the last one
        // decides the final button state.
        SetPositiveButtonEnabledCommand setPositiveButtonEnabledCommand = new SetPositiveButtonEnabledCommand(enable);
        mViewCommands.beforeApply(setPositiveButtonEnabledCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryEditDialogView view : mViews) {
            view.setPositiveButtonEnabled(enable);
        }

        mViewCommands.afterApply(setPositiveButtonEnabledCommand);
    }

    public class SetPositiveButtonEnabledCommand extends ViewCommand<CategoryEditDialogView> {
        public final boolean enable;

        SetPositiveButtonEnabledCommand(boolean enable) {
            super("setPositiveButtonEnabled", AddToEndStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(CategoryEditDialogView mvpView) {
            mvpView.setPositiveButtonEnabled(enable);
        }
    }


    @Override
    public void setInputFilterAllCaps() {
        // Carries no arguments, yet each call still appends its own command, so calling it twice
        // replays the filter setup twice.
        SetInputFilterAllCapsCommand setInputFilterAllCapsCommand = new SetInputFilterAllCapsCommand();
        mViewCommands.beforeApply(setInputFilterAllCapsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryEditDialogView view : mViews) {
            view.setInputFilterAllCaps();
        }

        mViewCommands.afterApply(setInputFilterAllCapsCommand);
    }

    public class SetInputFilterAllCapsCommand extends ViewCommand<CategoryEditDialogView> {
        SetInputFilterAllCapsCommand() {
            super("setInputFilterAllCaps", AddToEndStrategy.class);
        }

        @Override
        public void apply(CategoryEditDialogView mvpView) {
            mvpView.setInputFilterAllCaps();
        }
    }


    @Override
    public void show() {
        // show and dismiss both append, so a replay runs them in call order; for example show then
        // dismiss leaves a reattached view dismissed.
        ShowCommand showCommand = new ShowCommand();
        mViewCommands.beforeApply(showCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryEditDialogView view : mViews) {
            view.show();
        }

        mViewCommands.afterApply(showCommand);
    }

    public class ShowCommand extends ViewCommand<CategoryEditDialogView> {
        ShowCommand() {
            super("show", AddToEndStrategy.class);
        }

        @Override
        public void apply(CategoryEditDialogView mvpView) {
            mvpView.show();
        }
    }


    @Override
    public void dismiss() {
        DismissCommand dismissCommand = new DismissCommand();
        mViewCommands.beforeApply(dismissCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryEditDialogView view : mViews) {
            view.dismiss();
        }

        mViewCommands.afterApply(dismissCommand);
    }

    public class DismissCommand extends ViewCommand<CategoryEditDialogView> {
        DismissCommand() {
            super("dismiss", AddToEndStrategy.class);
        }

        @Override
        public void apply(CategoryEditDialogView mvpView) {
            mvpView.dismiss();
        }
    }


    @Override
    public void setPositiveButtonText(int resourceId) {
        // The resource id is stored as a plain int and passed unchanged to each view, now or on
        // replay.
        SetPositiveButtonTextCommand setPositiveButtonTextCommand = new SetPositiveButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setPositiveButtonTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryEditDialogView view : mViews) {
            view.setPositiveButtonText(resourceId);
        }

        mViewCommands.afterApply(setPositiveButtonTextCommand);
    }

    /**
     * Replays the positive button label; the presenter sends an add or a save label depending on
     * the action.
     */
    public class SetPositiveButtonTextCommand extends ViewCommand<CategoryEditDialogView> {
        public final int resourceId;

        SetPositiveButtonTextCommand(int resourceId) {
            super("setPositiveButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(CategoryEditDialogView mvpView) {
            mvpView.setPositiveButtonText(resourceId);
        }
    }


    @Override
    public void setNegativeButtonText(int resourceId) {
        // Same pattern as setPositiveButtonText, for the cancel-side button label.
        SetNegativeButtonTextCommand setNegativeButtonTextCommand = new SetNegativeButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setNegativeButtonTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(CategoryEditDialogView view : mViews) {
            view.setNegativeButtonText(resourceId);
        }

        mViewCommands.afterApply(setNegativeButtonTextCommand);
    }

    public class SetNegativeButtonTextCommand extends ViewCommand<CategoryEditDialogView> {
        public final int resourceId;

        SetNegativeButtonTextCommand(int resourceId) {
            super("setNegativeButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(CategoryEditDialogView mvpView) {
            mvpView.setNegativeButtonText(resourceId);
        }
    }

}
