/*
 * Shows a dialog for editing one product's quantity, unit, unit price and total amount, passes
 * each edit to the presenter, and displays the values the presenter sends back.
 * getInnerContentView inflates the layout, binds the views and injected services, and wires up the
 * Done key and the text watchers. The presenter then fills the fields through the setter methods.
 * The price and amount watchers check each other's editing flag, so a value the presenter writes
 * into one field is not echoed back as a user edit. Saving goes through perform, which hands the
 * chosen currency and the default checkbox to the presenter.
 */
package com.garranex.ini.presenters;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.domain.Currency;

import java.util.List;

import javax.inject.Inject;

public class ProductQuantityEditDialog extends BaseDialog implements ProductQuantityEditDialogView,
        ImeActionListener.Action {
    @InjectView(R.id.product_quantity_title)
    protected TextView title;
    @InjectView(R.id.product_quantity_unit)
    protected TextView unit;
    @InjectView(R.id.product_quantity_edit)
    protected EditText quantity;
    @InjectView(R.id.product_quantity_input_layout)
    protected TextInputLayout quantityLayout;
    @InjectView(R.id.product_quantity_use_as_default)
    protected CheckBox useAsDefault;

    @InjectView(R.id.product_price_edit)
    protected EditText price;
    @InjectView(R.id.product_price_hint)
    protected TextView priceHint;

    @InjectView(R.id.product_amount_edit)
    protected EditText amount;
    @InjectView(R.id.product_amount_hint)
    protected TextView amountHint;
    @InjectView(R.id.product_amount_currency)
    protected Spinner amountCurrency;

    /**
     * Builds the adapter for the currency spinner. It is only available after the Jet injection in
     * getInnerContentView.
     */
    @Inject
    SpinnerAdapterFactory adapterFactory;
    /**
     * Kept so a currency can be mapped to its spinner position, so setCurrencies must run before
     * setSelectedCurrency.
     */
    private List<Currency> currencies;

    @InjectPresenter
    ProductQuantityEditDialogPresenter presenter;

    /**
     * The price and amount watchers read each other's editing flag, so both are created before
     * either is attached.
     */
    private EditingTextWatcher priceWatcher;

    private EditingTextWatcher amountWatcher;

    @Override
    protected View getInnerContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.product_quantity_editor, null);
        // Views are bound before anything touches them, and the Jet injection supplies
        // adapterFactory, which setCurrencies needs.
        ButterKnife.inject(this, view);
        Jet.views(activity).inject(this);
        // Pressing Done in any of the three fields saves through onImeAction.
        quantity.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, this));
        price.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, this));
        amount.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, this));
        priceWatcher = new EditingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the call when the change comes from an amount edit. Example: the user
                // types in amount, the presenter writes a new price, and this watcher sees
                // amountWatcher still editing, so it does not call back.
                if (!amountWatcher.isEditing())
                    presenter.priceChanged(price.getText().toString());
            }
        };
        amountWatcher = new EditingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the price check. A price typed by the user makes the presenter rewrite
                // amount while priceWatcher is still editing, so amountChanged is not called.
                if (!priceWatcher.isEditing())
                    presenter.amountChanged(amount.getText().toString());
            }
        };
        price.addTextChangedListener(priceWatcher);
        amount.addTextChangedListener(amountWatcher);
        quantity.addTextChangedListener(new EditingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Quantity and unit have no partner field to guard against. The presenter ignores
                // these calls until its first fill has finished.
                presenter.quantityChanged(quantity.getText().toString());
            }
        });
        // The unit field is a TextView, but setUnit writes into it, so this watcher still reports
        // each new value.
        unit.addTextChangedListener(new EditingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.unitChanged(unit.getText().toString());
            }
        });

        return view;
    }

    @Override
    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
        amountCurrency.setAdapter(adapterFactory.newSpinnerAdapter(Currency.class, currencies));
    }

    @Override
    public void setSelectedCurrency(Currency currency) {
        // Relies on Currency equality to find the position. A currency that is not in the list
        // gives index -1.
        amountCurrency.setSelection(currencies.indexOf(currency));
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        // Returns what Jet.main().inject gives back for the presenter, so commands such as the
        // edit command reach it.
        return Jet.main().inject(presenter);
    }

    @Override
    protected void perform() {
        // The selected item is cast to Currency, which matches the list given to the adapter in
        // setCurrencies.
        presenter.perform((Currency) amountCurrency.getSelectedItem(), useAsDefault.isChecked());
    }

    @Override
    public void setTitle(String productName) {
        title.setText(activity.getResources().getString(R.string.title_product_quantity, productName));
    }

    @Override
    public void setQuantity(String value) {
        quantity.setText(value);
        // Opens the keyboard on the quantity field every time a value is set.
        showKeyboard(quantity);
    }

    @Override
    public void setDefaultQuantity(String defaultQuantity) {
        // The default quantity is shown in the input layout's hint, not as text in the field.
        quantityLayout.setHint(activity.getResources().getString(R.string.hint_product_quantity, defaultQuantity));
    }

    @Override
    public void setUnit(String value) {
        unit.setText(value);
    }

    @Override
    public void setPriceHint(String value) {
        priceHint.setText(value);
    }

    @Override
    public void setAmountHint(String value) {
        amountHint.setText(value);
    }

    @Override
    public void setAmount(String value) {
        amount.setText(value);
    }

    @Override
    public void setPrice(String value) {
        price.setText(value);
    }


    @Override
    public boolean onImeAction(TextView v) {
        // Returning true reports the Done action as handled.
        perform();
        return true;
    }

    /**
     * Tracks whether its field is in the middle of a change. The flag is true from
     * beforeTextChanged until afterTextChanged, which covers the onTextChanged call in between.
     */
    private abstract class EditingTextWatcher implements TextWatcher {
        private boolean isEditing = false;

        public abstract void onTextChanged(CharSequence s, int start, int before, int count);

        public boolean isEditing() {
           return isEditing;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            isEditing = true;
        }

        public void afterTextChanged(Editable s) {
            isEditing = false;
        }
    }
}
