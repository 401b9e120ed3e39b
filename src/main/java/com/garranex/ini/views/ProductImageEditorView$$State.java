/*
 * Keeps a record of every display call so it can be replayed, and forwards each call to the
 * attached views. Each interface method wraps its arguments in a command object, hands it to
 * mViewCommands.beforeApply, calls the same method on every view in mViews, then calls afterApply.
 * When no view is attached, the method returns right after beforeApply, so the command is still
 * recorded but afterApply is skipped. Each command's apply repeats the call on one given view, and
 * AddToEndStrategy appends commands to the stored queue, so all four kinds are kept in call order.
 */
package com.garranex.ini.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class ProductImageEditorView$$State extends MvpViewState<ProductImageEditorView> implements ProductImageEditorView {

    @Override
    public void setImage(String imageUri) {
        SetImageCommand setImageCommand = new SetImageCommand(imageUri);
        // Recorded before the view check so that a call made while no view is attached is not
        // lost.
        mViewCommands.beforeApply(setImageCommand);

        // A null or empty view set ends the call here, and afterApply does not run for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductImageEditorView view : mViews) {
            view.setImage(imageUri);
        }

        mViewCommands.afterApply(setImageCommand);
    }

    /**
     * Carries the image URI so the call can be repeated on a view that attaches later.
     */
    public class SetImageCommand extends ViewCommand<ProductImageEditorView> {
        public final String imageUri;

        SetImageCommand(String imageUri) {
            // The tag "setImage" and the strategy class decide how this command is kept among the
            // stored commands.
            super("setImage", AddToEndStrategy.class);
            this.imageUri = imageUri;
        }

        @Override
        public void apply(ProductImageEditorView mvpView) {
            mvpView.setImage(imageUri);
        }
    }

    @Override
    public void setTitle(String name) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(name);
        mViewCommands.beforeApply(setTitleCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductImageEditorView view : mViews) {
            view.setTitle(name);
        }

        mViewCommands.afterApply(setTitleCommand);
    }

    public class SetTitleCommand extends ViewCommand<ProductImageEditorView> {
        public final String name;

        SetTitleCommand(String name) {
            super("setTitle", AddToEndStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ProductImageEditorView mvpView) {
            mvpView.setTitle(name);
        }
    }

    @Override
    public void setImageStub() {
        SetImageStubCommand setImageStubCommand = new SetImageStubCommand();
        mViewCommands.beforeApply(setImageStubCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductImageEditorView view : mViews) {
            view.setImageStub();
        }

        mViewCommands.afterApply(setImageStubCommand);
    }

    public class SetImageStubCommand extends ViewCommand<ProductImageEditorView> {
        SetImageStubCommand() {
            super("setImageStub", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductImageEditorView mvpView) {
            mvpView.setImageStub();
        }
    }

    @Override
    public void setPremiumStub() {
        SetPremiumStubCommand setPremiumStubCommand = new SetPremiumStubCommand();
        mViewCommands.beforeApply(setPremiumStubCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductImageEditorView view : mViews) {
            view.setPremiumStub();
        }

        mViewCommands.afterApply(setPremiumStubCommand);
    }

    public class SetPremiumStubCommand extends ViewCommand<ProductImageEditorView> {
        SetPremiumStubCommand() {
            super("setPremiumStub", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductImageEditorView mvpView) {
            mvpView.setPremiumStub();
        }
    }
}
