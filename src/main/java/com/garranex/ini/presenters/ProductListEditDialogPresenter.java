/*
 * Presenter behind the add, copy and edit dialog for a product list. receive maps the incoming
 * command type to an action and stores the list. onFirstViewAttach then keeps originalList,
 * creates a blank list when none was given or a copy for COPY, and fills the view. Typing runs a
 * not-empty validator that enables or disables the positive button. perform writes the name and
 * color onto list and saves it through the controller; for COPY it also copies the products, with
 * the saving done off the main thread. receive must come before the first view attach, because
 * action and list are read there.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.garranex.ini.DomainFactory;
import com.garranex.ini.R;
import com.garranex.ini.commands.Command;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.commands.CopyCommand;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductListEditDialogAction;
import com.garranex.ini.validation.Validator;
import com.garranex.ini.validation.ValidatorFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@InjectViewState
public class ProductListEditDialogPresenter extends MvpPresenter<ProductListEditDialogView> implements CommandReceiver {
    @Inject Controller controller;
    @Inject ValidatorFactory validatorFactory;
    @Inject DomainFactory domainFactory;
    @Inject ImageRepository imageRepository;
    private ProductListEditDialogAction action;
    /**
     * The list as received, kept so copy can read its products while list holds the new copy.
     */
    private ProductList originalList;
    private ProductList list;
    private Validator<String> validator;
    /**
     * Positive button label for each action, built in an anonymous HashMap subclass initializer.
     */
    private final Map<ProductListEditDialogAction, Integer> buttonTextMap = new HashMap<ProductListEditDialogAction, Integer>() {{
        put(ProductListEditDialogAction.ADD, R.string.act_add_dialog);
        put(ProductListEditDialogAction.COPY, R.string.act_copy_dialog);
        put(ProductListEditDialogAction.EDIT, R.string.act_save_dialog);
    }};
    
    public void init(ProductList list, ProductListEditDialogAction action) {
        this.action = action;
        this.list = list;
    }
    
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Captured before list is replaced below. For COPY it holds the source list; for ADD with
        // no list it stays null.
        originalList = list;
        // The validator is created before setText, because setText fires the text watcher, which
        // calls textChanged and so uses the validator.
        validator = validatorFactory.newNotEmptyValidator();
        if (list == null) list = domainFactory.newProductList();
        // For COPY the user edits the copy's name and color, never the source list's.
        if (action == ProductListEditDialogAction.COPY) list = domainFactory.copyOf(list);
        getViewState().setText(list.getName());
        getViewState().selectAllText();
        getViewState().setColor(list.getColor());
        getViewState().setPositiveButtonText(buttonTextMap.get(action));
        getViewState().setNegativeButtonText(R.string.act_cancel);
    }
    
    public void perform(String name, int color) {
        // Disabled first, which also clears canPerform in the dialog, so repeated submits are
        // blocked while saving.
        getViewState().setPositiveButtonEnabled(false);
        list.setName(name);
        list.setColor(color);
        // ADD and EDIT dismiss straight after calling the controller. COPY dismisses later, from
        // the subscriber.
        switch (action) {
            case ADD:
                controller.save(list, ProductListAction.ADDED);
                controller.openList(list);
                getViewState().dismiss();
                break;
            case COPY:
                copy();
                break;
            case EDIT:
                controller.save(list, ProductListAction.EDITED);
                getViewState().dismiss();
                break;
            default:
                break;
        }
    }
    
    private void copy() {
        getViewState().showProgress();
        // copyListProducts runs right here on the calling thread when just is built. Only the map
        // step runs on the new thread.
        Observable.just(domainFactory.copyListProducts(originalList, list))
        .subscribeOn(Schedulers.newThread())
        .map(new Function<List<Product>, ProductList>() {
            @Override
            public ProductList apply(List<Product> products) throws Exception {
                // The new list is saved before its products, and map returns that same list for
                // the subscriber.
                controller.save(list, ProductListAction.ADDED);
                controller.save(products, ProductAction.ADDED_PENDING);
                return list;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                getViewState().hideProgress();
                getViewState().dismiss();
                controller.openList(list);
                controller.showListCopyNotification();
            }
        });
    }
    
    public void textChanged(String text) {
        // For example, clearing the name fails the not-empty validator, which disables the
        // positive button and blocks perform.
        getViewState().setPositiveButtonEnabled(validator.validate(text));
    }

    @Override
    public void receive(Command command) {
        // These are separate ifs, not else-if. A command matching none of them leaves action and
        // list unchanged.
        if (command instanceof CreateCommand) {
            init((ProductList) ((CreateCommand) command).object, ProductListEditDialogAction.ADD);
        }
        if (command instanceof CopyCommand) {
            init((ProductList) ((CopyCommand) command).object, ProductListEditDialogAction.COPY);
        }
        if (command instanceof EditCommand) {
            init((ProductList) ((EditCommand) command).object, ProductListEditDialogAction.EDIT);
        }
    }
}
