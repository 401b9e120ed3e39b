/*
 * Drives the add/edit category dialog: init, reached through create or edit, stores the category
 * and action, onFirstViewAttach sets the dialog's button labels, text and caps filter, textChanged
 * enables the confirm button through a not-empty validator, and perform writes the typed name back
 * and hands the category to the controller. init must run before the first view attaches, because
 * onFirstViewAttach reads both the category and the action.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.garranex.ini.R;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.commands.OnCommand;
import com.garranex.ini.controllers.CategoryAction;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.domain.Category;
import com.garranex.ini.services.RankingService;
import com.garranex.ini.validation.Validator;
import com.garranex.ini.validation.ValidatorFactory;

import javax.inject.Inject;

@InjectViewState
public class CategoryEditDialogPresenter extends BasePresenter<CategoryEditDialogView> {

    @Inject
    RankingService<Category> categoryRankingService;

    @Inject
    Toaster toaster;

    @Inject
    ValidatorFactory validatorFactory;

    private Category category;
    private CategoryAction action;

    private Validator<String> validator;

    public void init(Category modifiedCategory, CategoryAction action){
        this.category = modifiedCategory;
        this.action = action;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // The validator is only created here, so textChanged relies on onFirstViewAttach having
        // run first.
        validator = validatorFactory.newNotEmptyValidator();

        // Any action other than ADDED or EDITED leaves the positive button label unset.
        if (action == CategoryAction.ADDED){
            getViewState().setPositiveButtonText(R.string.act_add_dialog);
        }
        if (action == CategoryAction.EDITED){
            getViewState().setPositiveButtonText(R.string.act_save_dialog);
        }

        getViewState().setNegativeButtonText(R.string.act_cancel);
        getViewState().setText(category.getName());
        getViewState().setInputFilterAllCaps();
    }

    public void perform(String text){
        category.setName(text);

        if (action == CategoryAction.ADDED) {
            // Only a new category is ranked, placed after every category matched by
            // AllSpecification; an edited one keeps its place.
            categoryRankingService.placeToEnd(category, new AllSpecification<Category>());
            toaster.show(R.string.msg_category_added);
        }
        if (action == CategoryAction.EDITED){
            toaster.show(R.string.msg_category_saved);
        }

        controller.save(category, action);
    }

    public void textChanged(String text){
        getViewState().setPositiveButtonEnabled(validator.validate(text));
    }

    @OnCommand(CreateCommand.class)
    public void create(Category category){
        init(category, CategoryAction.ADDED);
    }

    @OnCommand(EditCommand.class)
    public void edit(Category category){
        init(category, CategoryAction.EDITED);
    }

}
