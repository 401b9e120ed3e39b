/*
 * Edits the product received through the edit command and saves it when the dialog confirms.
 * editQuantity must run before onFirstViewAttach, which reads the product to fill every view field
 * and then sets initialized. The change handlers update the product from the typed text and push
 * recalculated dependent fields back to the view. They only do so once initialized is set. perform
 * settles the quantity, can store it as the default, saves through the controller and closes the
 * dialog.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;

import com.arellomobile.mvp.InjectViewState;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.R;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.commands.OnCommand;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.domain.Currency;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.Quantity;
import com.garranex.ini.services.CurrencyProvider;
import com.garranex.util.Money;

import javax.inject.Inject;

@InjectViewState
public class ProductQuantityEditDialogPresenter extends BasePresenter<ProductQuantityEditDialogView> {

    private Product product;

    @Inject
    Resources res;

    @Inject
    ApplicationSettings settings;

    @Inject
    CurrencyProvider currencyProvider;

    /**
     * Stays false during onFirstViewAttach, so handlers triggered by its own setQuantity, setPrice
     * and similar calls change nothing.
     */
    private boolean initialized = false;

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTitle(product.getName());
        getViewState().setQuantity(Quantity.toString(product.getQuantity()));
        getViewState().setDefaultQuantity(Quantity.toString(product.getDefaultQuantity()));
        getViewState().setUnit(product.getUnit());
        getViewState().setPrice(Money.stringOf(product.getPrice()));
        getViewState().setAmount(Money.stringOf(product.getAmount()));
        getViewState().setPriceHint(getPriceHint());
        getViewState().setAmountHint(getAmountHint());
        // Currencies are set before the selection, because the view looks up the selected currency
        // in this list.
        getViewState().setCurrencies(currencyProvider.getAll());
        // A currency code stored on the product wins. Otherwise the default currency from settings
        // is preselected.
        getViewState().setSelectedCurrency(product.hasCurrency() ?
                new Currency(product.getCurrency()) :
                settings.getDefaultCurrency());
        getViewState().setPositiveButtonText(R.string.act_save_dialog);
        initialized = true;
    }

    private String getPriceHint() {
        return res.getString(R.string.txt_product_price, product.getUnit());
    }

    private String getAmountHint() {
        return res.getString(R.string.txt_product_amount,
                Quantity.toString(product.getQuantity()), product.getUnit());
    }

    public void perform(Currency currency, boolean useAsDefault) {
        // Example: a quantity of 0 with a default of 2 saves a quantity of 2. With the checkbox
        // ticked, 2 also becomes the default.
        double quantity = product.getQuantity();
        if(quantity == 0)
            quantity = product.getDefaultQuantity();
        product.setQuantity(quantity);
        if(useAsDefault)
            product.setDefaultQuantity(quantity);
        // The chosen currency is stored only when the product has a price.
        if(product.hasPrice())
            product.setCurrency(currency.code);
        controller.save(product, ProductAction.EDITED);
        getViewState().dismiss();
    }

    public void priceChanged(String text) {
        if(initialized) {
            Double price = Money.parse(text);
            product.setPrice(price);
            // Only the amount field is refreshed, so the price field keeps the text being typed.
            getViewState().setAmount(Money.stringOf(product.getAmount()));
        }
    }

    public void amountChanged(String text) {
        if(initialized) {
            Double amount = Money.parse(text);
            // The total is turned back into a unit price. For example, an amount of 12 with a
            // quantity of 3 gives a price of 4; with no quantity, the amount is the price. An empty
            // or unparsable amount clears the price.
            product.setPrice(amount == null ? null : amount / (product.getQuantity() == 0 ? 1 : product.getQuantity()));
            // The derived price is written into the price field. The price watcher then ignores
            // it, because the amount field is still in the middle of an edit.
            getViewState().setPrice(Money.stringOf(product.getPrice()));
        }
    }

    public void quantityChanged(String text) {
        if(initialized) {
            Double quantity = Quantity.parse(text);
            product.setQuantity(quantity);
            // A quantity change alters both the total and the amount hint, because the hint quotes
            // the quantity.
            getViewState().setAmount(Money.stringOf(product.getAmount()));
            getViewState().setAmountHint(getAmountHint());
        }
    }

    public void unitChanged(String unit) {
        if(initialized) {
            product.setUnit(unit);
            // Both hints quote the unit, so both are rebuilt.
            getViewState().setPriceHint(getPriceHint());
            getViewState().setAmountHint(getAmountHint());
        }
    }

    @OnCommand(EditCommand.class)
    public void editQuantity(Product product) {
        // Keeps the result of product.clone(), not the argument. Every handler and perform act on
        // this stored product.
        this.product = product.clone();
    }
}
