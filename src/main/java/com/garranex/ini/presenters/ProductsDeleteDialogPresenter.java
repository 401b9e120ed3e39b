/*
 * Presenter for the products delete dialog. It receives a DeleteCommand carrying the product
 * filter, and on first attach it fills the dialog with a title, a count-based warning and button
 * labels. When performed, it deletes the matching products through the controller.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.garranex.ini.DataProvider;
import com.garranex.ini.R;
import com.garranex.ini.commands.Command;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.commands.DeleteCommand;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Product;

import javax.inject.Inject;

@InjectViewState
public class ProductsDeleteDialogPresenter extends MvpPresenter<ProductsDeleteDialogView> implements CommandReceiver {

    @Inject Resources res;

    @Inject Controller controller;

    @Inject DataProvider<Product> provider;

    private Specification<Product> spec;

    public void init(Specification<Product> spec) {
        this.spec = spec;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().setTitle(res.getString(R.string.title_products_delete));

        // Counts the matching products by loading them unsorted; for example, 3 matches format the
        // warning string with 3. spec must already be set by receive or init at this point.
        getViewState().setQuantity(res.getString(R.string.msg_product_delete_warning,
                provider.get(spec, Sorters.<Product>unsorted()).size()));

        getViewState().setPositiveButtonText(R.string.act_delete_dialog);
        getViewState().setNegativeButtonText(R.string.act_cancel);

    }

    public void perform() {
        controller.deleteItems(spec);
    }

    @Override
    public void receive(Command command) {
        // The command must be a DeleteCommand whose object is a Specification<Product>; otherwise
        // the cast throws.
        init((Specification<Product>) ((DeleteCommand) command).object);

    }
}
