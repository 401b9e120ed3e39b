/*
 * Sits between the presenter and its dialog views: each ProductEditDialogView call made through it
 * is wrapped in a ViewCommand, recorded in mViewCommands and forwarded to every attached view.
 * Every command uses AddToEndStrategy, so each call is appended to the queue and the whole
 * sequence is replayed in order to a view that attaches later, such as a recreated dialog. Every
 * method follows the same steps: beforeApply, delivery, then afterApply. Each nested command class
 * only stores its arguments and repeats the call in apply.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.ProductList;

import java.util.List;

public class ProductEditDialogView$$State extends MvpViewState<ProductEditDialogView> implements ProductEditDialogView {
    /**
     * The command is built first so its argument is captured even when no view is attached; later
     * views are rebuilt from the queue, not from the current views.
     */
    @Override
    public void setName(String name) {
        ProductEditDialogView$$State.SetNameCommand setNameCommand = new ProductEditDialogView$$State.SetNameCommand(name);
        // beforeApply runs whether or not a view is attached, so a call made with no view is still
        // recorded and is delivered on attach.
        mViewCommands.beforeApply(setNameCommand);

        // With no view attached, delivery and afterApply are skipped and the command just waits in
        // the queue.
        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.setName(name);
            }

            // afterApply runs once per call after delivery, not once per view.
            mViewCommands.afterApply(setNameCommand);
        }
    }

    @Override
    public void setNote(String note) {
        ProductEditDialogView$$State.SetNoteCommand setNoteCommand = new ProductEditDialogView$$State.SetNoteCommand(note);
        mViewCommands.beforeApply(setNoteCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.setNote(note);
            }

            mViewCommands.afterApply(setNoteCommand);
        }
    }

    /**
     * The position indexes the lists passed to initProductListSpinner; that command is queued
     * earlier, so a replay fills the spinner before selecting in it.
     */
    @Override
    public void selectList(int listPosition) {
        ProductEditDialogView$$State.SelectListCommand selectListCommand = new ProductEditDialogView$$State.SelectListCommand(listPosition);
        mViewCommands.beforeApply(selectListCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.selectList(listPosition);
            }

            mViewCommands.afterApply(selectListCommand);
        }
    }

    /**
     * nameChanged can call this on every keystroke; each call is appended, so a reattached view
     * replays every selection in order and ends on the last one.
     */
    @Override
    public void selectCategory(int categoryPosition) {
        ProductEditDialogView$$State.SelectCategoryCommand selectCategoryCommand = new ProductEditDialogView$$State.SelectCategoryCommand(categoryPosition);
        mViewCommands.beforeApply(selectCategoryCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.selectCategory(categoryPosition);
            }

            mViewCommands.afterApply(selectCategoryCommand);
        }
    }

    @Override
    public void showKeyboard() {
        ProductEditDialogView$$State.ShowKeyboardCommand showKeyboardCommand = new ProductEditDialogView$$State.ShowKeyboardCommand();
        mViewCommands.beforeApply(showKeyboardCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.showKeyboard();
            }

            mViewCommands.afterApply(showKeyboardCommand);
        }
    }

    /**
     * The command keeps the caller's list reference rather than a copy, so a replay delivers
     * whatever that list holds at replay time.
     */
    @Override
    public void initCategorySpinner(List<Category> categories) {
        ProductEditDialogView$$State.InitCategorySpinnerCommand initCategorySpinnerCommand = new ProductEditDialogView$$State.InitCategorySpinnerCommand(categories);
        mViewCommands.beforeApply(initCategorySpinnerCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.initCategorySpinner(categories);
            }

            mViewCommands.afterApply(initCategorySpinnerCommand);
        }
    }

    @Override
    public void initProductListSpinner(List<ProductList> lists) {
        ProductEditDialogView$$State.InitProductListSpinnerCommand initProductListSpinnerCommand = new ProductEditDialogView$$State.InitProductListSpinnerCommand(lists);
        mViewCommands.beforeApply(initProductListSpinnerCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.initProductListSpinner(lists);
            }

            mViewCommands.afterApply(initProductListSpinnerCommand);
        }
    }

    /**
     * Called once per name change, so the queue gains one entry per keystroke and a replay runs
     * them all, with the last value winning.
     */
    @Override
    public void setPositiveButtonEnabled(boolean enable) {
        ProductEditDialogView$$State.SetPositiveButtonEnabledCommand setPositiveButtonEnabledCommand = new ProductEditDialogView$$State.SetPositiveButtonEnabledCommand(enable);
        mViewCommands.beforeApply(setPositiveButtonEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.setPositiveButtonEnabled(enable);
            }

            mViewCommands.afterApply(setPositiveButtonEnabledCommand);
        }
    }

    /**
     * The hints list is stored by reference like the spinner lists, so a replay sends its contents
     * at replay time.
     */
    @Override
    public void setProductNameHints(List<String> hints) {
        ProductEditDialogView$$State.SetProductNameHintsCommand setProductNameHintsCommand = new ProductEditDialogView$$State.SetProductNameHintsCommand(hints);
        mViewCommands.beforeApply(setProductNameHintsCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.setProductNameHints(hints);
            }

            mViewCommands.afterApply(setProductNameHintsCommand);
        }
    }

    /**
     * show and dismiss are both appended, so a view attaching after both receives show followed by
     * dismiss.
     */
    @Override
    public void show() {
        ProductEditDialogView$$State.ShowCommand showCommand = new ProductEditDialogView$$State.ShowCommand();
        mViewCommands.beforeApply(showCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.show();
            }

            mViewCommands.afterApply(showCommand);
        }
    }

    @Override
    public void dismiss() {
        ProductEditDialogView$$State.DismissCommand dismissCommand = new ProductEditDialogView$$State.DismissCommand();
        mViewCommands.beforeApply(dismissCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.dismiss();
            }

            mViewCommands.afterApply(dismissCommand);
        }
    }

    /**
     * The int is an Android string resource id, passed through unchanged for the view to resolve.
     */
    @Override
    public void setPositiveButtonText(int resourceId) {
        ProductEditDialogView$$State.SetPositiveButtonTextCommand setPositiveButtonTextCommand = new ProductEditDialogView$$State.SetPositiveButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setPositiveButtonTextCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.setPositiveButtonText(resourceId);
            }

            mViewCommands.afterApply(setPositiveButtonTextCommand);
        }
    }

    @Override
    public void setNegativeButtonText(int resourceId) {
        ProductEditDialogView$$State.SetNegativeButtonTextCommand setNegativeButtonTextCommand = new ProductEditDialogView$$State.SetNegativeButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setNegativeButtonTextCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (ProductEditDialogView view : mViews) {
                view.setNegativeButtonText(resourceId);
            }

            mViewCommands.afterApply(setNegativeButtonTextCommand);
        }
    }


    /**
     * The tag "setName" and AddToEndStrategy identify the command in the queue; during a replay,
     * apply repeats the call with the stored name on a single view.
     */
    public class SetNameCommand extends ViewCommand<ProductEditDialogView> {
        public final String name;


        SetNameCommand(String name) {
            super("setName", AddToEndStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.setName(name);
        }


    }



    public class SetNoteCommand extends ViewCommand<ProductEditDialogView> {
        public final String note;


        SetNoteCommand(String note) {
            super("setNote", AddToEndStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.setNote(note);
        }


    }



    /**
     * Stores the position exactly as given; no range check happens here or in apply.
     */
    public class SelectListCommand extends ViewCommand<ProductEditDialogView> {
        public final int listPosition;


        SelectListCommand(int listPosition) {
            super("selectList", AddToEndStrategy.class);
            this.listPosition = listPosition;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.selectList(listPosition);
        }


    }



    /**
     * During a replay, each stored position is applied in queue order, so earlier guesses briefly
     * show before the last one.
     */
    public class SelectCategoryCommand extends ViewCommand<ProductEditDialogView> {
        public final int categoryPosition;


        SelectCategoryCommand(int categoryPosition) {
            super("selectCategory", AddToEndStrategy.class);
            this.categoryPosition = categoryPosition;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.selectCategory(categoryPosition);
        }


    }



    /**
     * Carries no arguments; a replay opens the keyboard again on each attaching view.
     */
    public class ShowKeyboardCommand extends ViewCommand<ProductEditDialogView> {
        ShowKeyboardCommand() {
            super("showKeyboard", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.showKeyboard();
        }


    }



    public class InitCategorySpinnerCommand extends ViewCommand<ProductEditDialogView> {
        public final List<Category> categories;


        InitCategorySpinnerCommand(List<Category> categories) {
            super("initCategorySpinner", AddToEndStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.initCategorySpinner(categories);
        }


    }



    public class InitProductListSpinnerCommand extends ViewCommand<ProductEditDialogView> {
        public final List<ProductList> lists;


        InitProductListSpinnerCommand(List<ProductList> lists) {
            super("initProductListSpinner", AddToEndStrategy.class);
            this.lists = lists;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.initProductListSpinner(lists);
        }


    }



    /**
     * One instance per call; a replay applies all of them in order, so the last state sent is what
     * the button ends with.
     */
    public class SetPositiveButtonEnabledCommand extends ViewCommand<ProductEditDialogView> {
        public final boolean enable;


        SetPositiveButtonEnabledCommand(boolean enable) {
            super("setPositiveButtonEnabled", AddToEndStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.setPositiveButtonEnabled(enable);
        }


    }



    public class SetProductNameHintsCommand extends ViewCommand<ProductEditDialogView> {
        public final List<String> hints;


        SetProductNameHintsCommand(List<String> hints) {
            super("setProductNameHints", AddToEndStrategy.class);
            this.hints = hints;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.setProductNameHints(hints);
        }


    }



    /**
     * A replay calls show again on an attaching view, together with any dismiss queued after it.
     */
    public class ShowCommand extends ViewCommand<ProductEditDialogView> {
        ShowCommand() {
            super("show", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.show();
        }


    }



    public class DismissCommand extends ViewCommand<ProductEditDialogView> {
        DismissCommand() {
            super("dismiss", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.dismiss();
        }


    }



    /**
     * resourceId is kept as given; the view resolves it when apply runs.
     */
    public class SetPositiveButtonTextCommand extends ViewCommand<ProductEditDialogView> {
        public final int resourceId;


        SetPositiveButtonTextCommand(int resourceId) {
            super("setPositiveButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.setPositiveButtonText(resourceId);
        }


    }



    public class SetNegativeButtonTextCommand extends ViewCommand<ProductEditDialogView> {
        public final int resourceId;


        SetNegativeButtonTextCommand(int resourceId) {
            super("setNegativeButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(ProductEditDialogView mvpView) {
            mvpView.setNegativeButtonText(resourceId);
        }


    }
}
