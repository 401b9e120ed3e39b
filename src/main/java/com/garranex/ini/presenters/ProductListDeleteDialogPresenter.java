/*
 * Presenter for a confirmation dialog that deletes one product list. receive takes the list from a
 * DeleteCommand. onFirstViewAttach then fills the title, product count and button labels through
 * the view state. perform hands the list to the controller for deletion. receive or init must run
 * before the first view attaches, because onFirstViewAttach reads the list's name and stats.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.garranex.ini.R;
import com.garranex.ini.commands.Command;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.commands.DeleteCommand;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.ProductList;

import java.util.Locale;

import javax.inject.Inject;

@InjectViewState
public class ProductListDeleteDialogPresenter extends MvpPresenter<ProductListDeleteDialogView> implements CommandReceiver {
    @Inject Controller controller;
    @Inject Resources res;
    private ProductList list;
    
    public void init(ProductList list) {
        this.list = list;
    }
    
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        String caption = list.getName();
        // Locale.US fixes how the total count is formatted into the message string, whatever the
        // device locale.
        String quantity = String.format(Locale.US, res.getString(R.string.msg_list_products_quantity),
                list.getStats().totalCount);
        getViewState().setTitle(caption);
        getViewState().setQuantity(quantity);
        getViewState().setPositiveButtonText(R.string.act_delete_dialog);
        getViewState().setNegativeButtonText(R.string.act_cancel);
    }
    
    public void perform() {
        controller.delete(list);
    }

    @Override
    public void receive(Command command) {
        // The casts are unchecked, so any command that is not a DeleteCommand carrying a
        // ProductList throws ClassCastException here.
        init((ProductList) ((DeleteCommand) command).object);
    }
}
