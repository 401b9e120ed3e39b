/*
 * Declares the calls a presenter makes to fill the product quantity dialog: title, quantity and
 * its default, unit, price and amount with their hints, and the currency list with its selection.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.domain.Currency;

import java.util.List;

public interface ProductQuantityEditDialogView extends BaseDialogView{

    void setTitle(String caption);
    void setQuantity(String quantity);
    void setDefaultQuantity(String value);
    void setUnit(String unit);

    void setPriceHint(String hint);
    void setAmountHint(String hint);

    void setAmount(String value);
    void setPrice(String value);

    void setCurrencies(List<Currency> currencies);
    void setSelectedCurrency(Currency currency);
}
