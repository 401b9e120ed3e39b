/*
 * Records every call made to a ProductQuantityEditDialogView as a command object and forwards it
 * to the views that are attached, so views attached later can be brought up to date by replaying
 * the queue. Each interface method builds its matching inner command and passes it to
 * mViewCommands.beforeApply. Then, only if at least one view is attached, it calls the same method
 * on each view and finishes with afterApply. Each command stores its arguments and repeats the one
 * call in apply. Every command uses AddToEndStrategy, so every call is kept and replayed in the
 * order it was made.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.garranex.ini.domain.Currency;

import java.util.List;

/**
 * Presenters talk to this object instead of a real dialog. mViews and mViewCommands are inherited
 * from MvpViewState and shared by every method below. The type also relays the show, dismiss and
 * button-text calls declared higher in the view hierarchy.
 */
public class ProductQuantityEditDialogView$$State extends MvpViewState<ProductQuantityEditDialogView> implements ProductQuantityEditDialogView {
    @Override
    public void setTitle(String value) {
        ProductQuantityEditDialogView$$State.SetTitleCommand setTitleCommand
                = new ProductQuantityEditDialogView$$State.SetTitleCommand(value);
        // The command is queued before the view check, so the call is remembered even when no view
        // is attached. With AddToEndStrategy the command is simply appended, so calling setTitle
        // twice leaves both commands queued and a later view receives both, ending with the second
        // title.
        mViewCommands.beforeApply(setTitleCommand);

        // With no attached views the method returns early and skips afterApply; the queued command
        // alone carries the value to the next view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view gets the value directly; the queue is not replayed here.
        for(ProductQuantityEditDialogView view : mViews) {
            view.setTitle(value);
        }

        // Runs only after a live delivery and lets the command's strategy adjust the queue now
        // that the views have received it; for AddToEndStrategy the queue stays as it was.
        mViewCommands.afterApply(setTitleCommand);
    }

    /**
     * Holds the arguments of one setTitle call; the public final field keeps exactly the value
     * that was passed, including null.
     */
    public class SetTitleCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetTitleCommand(String value) {
            // The tag string identifies the command to the queue, and the strategy class decides
            // how it is stored among earlier commands.
            super("setTitle", AddToEndStrategy.class);
            this.value = value;
        }

        /**
         * Called when queued commands are replayed onto a newly attached view; it repeats the
         * original call with the stored value.
         */
        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setTitle(value);
        }
    }
    @Override
    public void setQuantity(String value) {
        ProductQuantityEditDialogView$$State.SetQuantityCommand setQuantityCommand
                = new ProductQuantityEditDialogView$$State.SetQuantityCommand(value);
        // Worked case: setQuantity("3") with no view attached queues the command and returns. If
        // setQuantity("5") follows before a view attaches, replay runs both in order and the view
        // ends up showing "5".
        mViewCommands.beforeApply(setQuantityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setQuantity(value);
        }

        mViewCommands.afterApply(setQuantityCommand);
    }

    public class SetQuantityCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetQuantityCommand(String value) {
            // The strategy and tag are fixed per command type; changing AddToEndStrategy here
            // would change how repeated setQuantity calls build up for replay.
            super("setQuantity", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setQuantity(value);
        }
    }
    @Override
    public void setDefaultQuantity(String value) {
        ProductQuantityEditDialogView$$State.SetDefaultQuantityCommand setDefaultQuantityCommand
                = new ProductQuantityEditDialogView$$State.SetDefaultQuantityCommand(value);
        // The default quantity travels as its own command, separate from the current quantity; the
        // view receives both, and any comparison between them happens outside this class.
        mViewCommands.beforeApply(setDefaultQuantityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setDefaultQuantity(value);
        }

        mViewCommands.afterApply(setDefaultQuantityCommand);
    }

    public class SetDefaultQuantityCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetDefaultQuantityCommand(String value) {
            super("setDefaultQuantity", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setDefaultQuantity(value);
        }
    }
    @Override
    public void setUnit(String value) {
        ProductQuantityEditDialogView$$State.SetUnitCommand setUnitCommand
                = new ProductQuantityEditDialogView$$State.SetUnitCommand(value);
        mViewCommands.beforeApply(setUnitCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setUnit(value);
        }

        mViewCommands.afterApply(setUnitCommand);
    }

    public class SetUnitCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetUnitCommand(String value) {
            super("setUnit", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setUnit(value);
        }
    }
    @Override
    public void setPriceHint(String value) {
        ProductQuantityEditDialogView$$State.SetPriceHintCommand setPriceHintCommand
                = new ProductQuantityEditDialogView$$State.SetPriceHintCommand(value);
        // The price and amount hints are separate commands from setPrice and setAmount, so replay
        // restores hints and values independently, each in the order its calls were made.
        mViewCommands.beforeApply(setPriceHintCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setPriceHint(value);
        }

        mViewCommands.afterApply(setPriceHintCommand);
    }

    public class SetPriceHintCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetPriceHintCommand(String value) {
            super("setPriceHint", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setPriceHint(value);
        }
    }
    @Override
    public void setAmountHint(String value) {
        ProductQuantityEditDialogView$$State.SetAmountHintCommand setAmountHintCommand
                = new ProductQuantityEditDialogView$$State.SetAmountHintCommand(value);
        mViewCommands.beforeApply(setAmountHintCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setAmountHint(value);
        }

        mViewCommands.afterApply(setAmountHintCommand);
    }

    public class SetAmountHintCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetAmountHintCommand(String value) {
            super("setAmountHint", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setAmountHint(value);
        }
    }
    @Override
    public void setAmount(String value) {
        ProductQuantityEditDialogView$$State.SetAmountCommand setAmountCommand
                = new ProductQuantityEditDialogView$$State.SetAmountCommand(value);
        mViewCommands.beforeApply(setAmountCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setAmount(value);
        }

        mViewCommands.afterApply(setAmountCommand);
    }

    public class SetAmountCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetAmountCommand(String value) {
            super("setAmount", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setAmount(value);
        }
    }
    @Override
    public void setPrice(String value) {
        ProductQuantityEditDialogView$$State.SetPriceCommand setPriceCommand
                = new ProductQuantityEditDialogView$$State.SetPriceCommand(value);
        mViewCommands.beforeApply(setPriceCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setPrice(value);
        }

        mViewCommands.afterApply(setPriceCommand);
    }

    public class SetPriceCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final String value;

        SetPriceCommand(String value) {
            super("setPrice", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setPrice(value);
        }
    }
    @Override
    public void setCurrencies(List<Currency> currencies) {
        ProductQuantityEditDialogView$$State.SetCurrenciesCommand setCurrenciesCommand
                = new ProductQuantityEditDialogView$$State.SetCurrenciesCommand(currencies);
        // The command keeps the caller's List reference rather than a copy, so changes made to
        // that list after this call are what a later replay delivers.
        mViewCommands.beforeApply(setCurrenciesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setCurrencies(currencies);
        }

        mViewCommands.afterApply(setCurrenciesCommand);
    }

    public class SetCurrenciesCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final List<Currency> currencies;

        SetCurrenciesCommand(List<Currency> currencies) {
            super("setCurrencies", AddToEndStrategy.class);
            this.currencies = currencies;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setCurrencies(currencies);
        }
    }
    @Override
    public void setSelectedCurrency(Currency currency) {
        ProductQuantityEditDialogView$$State.SetSelectedCurrencyCommand setSelectedCurrencyCommand
                = new ProductQuantityEditDialogView$$State.SetSelectedCurrencyCommand(currency);
        // Queued commands replay in call order, so a selected currency set after setCurrencies
        // reaches a newly attached view after the list does.
        mViewCommands.beforeApply(setSelectedCurrencyCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setSelectedCurrency(currency);
        }

        mViewCommands.afterApply(setSelectedCurrencyCommand);
    }

    public class SetSelectedCurrencyCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final Currency currency;

        SetSelectedCurrencyCommand(Currency currency) {
            super("setSelectedCurrency", AddToEndStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setSelectedCurrency(currency);
        }
    }
    @Override
    public void show() {
        ProductQuantityEditDialogView$$State.ShowCommand showCommand
                = new ProductQuantityEditDialogView$$State.ShowCommand();
        // Show and dismiss are ordinary queued commands: after show() then dismiss(), both stay
        // queued and a later view receives show followed by dismiss.
        mViewCommands.beforeApply(showCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.show();
        }

        mViewCommands.afterApply(showCommand);
    }

    public class ShowCommand extends ViewCommand<ProductQuantityEditDialogView> {
        ShowCommand() {
            super("show", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.show();
        }
    }
    @Override
    public void dismiss() {
        ProductQuantityEditDialogView$$State.DismissCommand dismissCommand
                = new ProductQuantityEditDialogView$$State.DismissCommand();
        // Dismissal goes through the queue as well, so a dismiss issued with no view attached
        // still reaches the next view that attaches.
        mViewCommands.beforeApply(dismissCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.dismiss();
        }

        mViewCommands.afterApply(dismissCommand);
    }

    public class DismissCommand extends ViewCommand<ProductQuantityEditDialogView> {
        DismissCommand() {
            super("dismiss", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.dismiss();
        }
    }
    @Override
    public void setPositiveButtonText(int resourceId) {
        ProductQuantityEditDialogView$$State.SetPositiveButtonTextCommand setPositiveButtonTextCommand
                = new ProductQuantityEditDialogView$$State.SetPositiveButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setPositiveButtonTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setPositiveButtonText(resourceId);
        }

        mViewCommands.afterApply(setPositiveButtonTextCommand);
    }

    public class SetPositiveButtonTextCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final int resourceId;

        SetPositiveButtonTextCommand(int resourceId) {
            super("setPositiveButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setPositiveButtonText(resourceId);
        }
    }
    @Override
    public void setNegativeButtonText(int resourceId) {
        ProductQuantityEditDialogView$$State.SetNegativeButtonTextCommand setNegativeButtonTextCommand
                = new ProductQuantityEditDialogView$$State.SetNegativeButtonTextCommand(resourceId);
        mViewCommands.beforeApply(setNegativeButtonTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ProductQuantityEditDialogView view : mViews) {
            view.setNegativeButtonText(resourceId);
        }

        mViewCommands.afterApply(setNegativeButtonTextCommand);
    }

    public class SetNegativeButtonTextCommand extends ViewCommand<ProductQuantityEditDialogView> {
        public final int resourceId;

        SetNegativeButtonTextCommand(int resourceId) {
            super("setNegativeButtonText", AddToEndStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(ProductQuantityEditDialogView mvpView) {
            mvpView.setNegativeButtonText(resourceId);
        }
    }
}
