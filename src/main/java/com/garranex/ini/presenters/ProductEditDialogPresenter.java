/*
 * Drives a dialog that edits a product or adds one to a list. A command arrives through receive,
 * which calls init to load categories and unpublished lists and to remember the product and the
 * action. onFirstViewAttach then pushes those lists, the button captions and the product's current
 * values to the view state. While the user types, nameChanged enables or disables the positive
 * button and, outside editing, guesses a category. perform writes the dialog values back into the
 * product and hands it to the controller. init has to run before the first view attaches, because
 * onFirstViewAttach reads every field that init sets.
 */
package com.garranex.ini.presenters;

import android.support.annotation.NonNull;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.garranex.ini.CategoryDefineService;
import com.garranex.ini.DomainFactory;
import com.garranex.ini.R;
import com.garranex.ini.commands.Command;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.ProductCategorySpecification;
import com.garranex.ini.db.specs.ProductListSpecifications;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductBlank;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.domain.util.Entities;
import com.garranex.ini.services.RankingService;
import com.garranex.ini.validation.Validator;
import com.garranex.ini.validation.ValidatorFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class ProductEditDialogPresenter extends MvpPresenter<ProductEditDialogView> implements CommandReceiver, Editor<Product> {

    @Inject
    Controller controller;
    @Inject
    DomainFactory domainFactory;
    @Inject
    Registry<Product> productRegistry;
    @Inject
    Registry<Category> categoryRegistry;
    @Inject
    Registry<ProductList> listRegistry;
    @Inject
    CategoryDefineService categoryDefineService;
    @Inject
    ValidatorFactory validatorFactory;
    @Inject
    RankingService<Product> productRankingService;
    /**
     * Set by init and changed in place by perform; the same object goes to the controller, so
     * anyone else holding the reference sees the edits.
     */
    private Product product;
    /**
     * Chooses the button caption, whether typing guesses a category and whether perform ranks the
     * product; receive only ever sets ADDED_IN_LIST or EDITED.
     */
    private ProductAction action;
    private List<Category> categories;
    private List<ProductList> lists;
    private Validator<String> validator;

    /**
     * Fetches categories and unpublished lists, both sorted by rank, on every call; spinner
     * positions sent later are indexes into exactly these lists.
     */
    public void init(Product product, ProductAction action) {
        validator = validatorFactory.newNotEmptyValidator();
        categories = categoryRegistry.get(Specifications.all(), Sorters.sortByRank());
        lists = listRegistry.get(ProductListSpecifications.notPublished(), Sorters.sortByRank());


        this.product = product;
        this.action = action;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().initCategorySpinner(categories);
        getViewState().initProductListSpinner(lists);

        // Only these two actions set a caption; any other action leaves the view's own positive
        // text.
        if (action == ProductAction.ADDED_IN_LIST) {
            getViewState().setPositiveButtonText(R.string.act_add_dialog);
        }
        if (action == ProductAction.EDITED) {
            getViewState().setPositiveButtonText(R.string.act_save_dialog);
        }
        getViewState().setNegativeButtonText(R.string.act_cancel);

        // Positions are computed against the lists loaded in init, which are the same lists just
        // given to the spinners.
        getViewState().selectCategory(Entities.indexOf(categories, product.getCategory()));
        getViewState().setName(product.getName());
        // Hints come from products in unpublished lists, reduced to distinct names.
        getViewState().setProductNameHints(toHints(productRegistry.get(ProductSpecifications.notPublishedLists(), Sorters.unsorted())));
        getViewState().setNote(product.getNote());
        getViewState().selectList(Entities.indexOf(lists, product.getList()));

        getViewState().showKeyboard();
    }

    /**
     * Keeps the first occurrence of each name in registry order, e.g. Milk, Bread, Milk gives
     * Milk, Bread; contains scans the list, so cost grows with the square of the product count.
     */
    private List<String> toHints(List<Product> products) {
        List<String> hints = new ArrayList<>();
        for (Product p : products) {
            if (!hints.contains(p.getName())) {
                hints.add(p.getName());
            }
        }
        return hints;
    }

    public void perform(String name, Category category, ProductList list, String note) {
        product.setName(name);
        product.setCategory(category);
        product.setList(list);
        product.setNote(note);

        // The category is set above before ranking because placeToEnd limits the ranking to
        // products of product.getCategory(); edited products keep their state and rank.
        if (action == ProductAction.ADDED_IN_LIST) {
            product.switchStateTo(ProductStates.IN_LIST);
            productRankingService.placeToEnd(product, new ProductCategorySpecification(product.getCategory()));
        }
        controller.save(product, action);
    }

    /**
     * Runs on every name change: a name the not-empty validator rejects disables the positive
     * button.
     */
    public void nameChanged(String newName) {
        getViewState().setPositiveButtonEnabled(validator.validate(newName));
        //попытаться определить категорию
        if (action != ProductAction.EDITED) {
            Category category = categoryDefineService.getFor(newName);
            if (category != null) {
                getViewState().selectCategory(Entities.indexOf(categories, category));
            }
        }
    }

    /**
     * EditCommand opens the dialog in EDITED mode and a CreateCommand carrying a Product opens it
     * in ADDED_IN_LIST mode. A ProductBlank goes to controller.create with this presenter as the
     * Editor. Any other command or payload is ignored.
     */
    @Override
    public void receive(Command command) {
        if (command instanceof EditCommand) {
            init((Product) ((EditCommand) command).object, ProductAction.EDITED);
        } else if (command instanceof CreateCommand) {
            if (((CreateCommand) command).object instanceof Product) {
                init((Product) ((CreateCommand) command).object, ProductAction.ADDED_IN_LIST);
            } else if (((CreateCommand) command).object instanceof ProductBlank) {
                controller.create((ProductBlank) ((CreateCommand) command).object, this);
            }
        }
    }

    /**
     * Wraps the product in a CreateCommand, so it takes the Product branch of receive and ends in
     * init with ADDED_IN_LIST.
     */
    @Override
    public void edit(@NonNull Product product) {
        receive(new CreateCommand<>(product));
    }

}
