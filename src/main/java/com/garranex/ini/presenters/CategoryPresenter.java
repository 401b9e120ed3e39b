/*
 * Shows one category row whose name height toggles on tap between a small and a full dimension,
 * telling the controller of each FOCUS_CHANGED. Edit and delete restore full height before passing
 * the category to the controller, and as a category listener the row restores full height on MOVED
 * or when focus goes to other categories.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.CategoryAction;
import com.garranex.ini.controllers.CategoryChangeListener;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Category;

import java.util.Arrays;
import java.util.List;

public class CategoryPresenter implements EntityPresenter<Category>, CategoryChangeListener {

    private final View layout;

    @InjectView(R.id.category_name_text)
    protected TextView name;

    @InjectView(R.id.category_layout)
    RelativeLayout root;

    @InjectView(R.id.category_action_layout)
    LinearLayout action;

    @InjectView(R.id.category_delete)
    ImageButton delete;

    @InjectView(R.id.category_edit)
    ImageButton edit;

    /**
     * Pixel heights read once from dimension resources and truncated to int.
     */
    private final int NAME_HEIGHT_FULL;
    private final int NAME_HEIGHT_SMALL;

    private Category category;

    private Controller controller;

    /**
     * Holds the argument for the next tap: true means the next tap shrinks the name.
     */
    private boolean show = true;

    public CategoryPresenter(ObjectFactory factory) {
        controller = factory.getController();
        layout = factory.getInflater().inflate(R.layout.category, null);

        Resources resources = factory.getResources();
        NAME_HEIGHT_FULL = (int) resources.getDimension(R.dimen.category_item_height);
        NAME_HEIGHT_SMALL = (int) resources.getDimension(R.dimen.category_item_height_small);

        // Must run after the layout is inflated, since it binds the annotated fields from that
        // view.
        ButterKnife.inject(this, layout);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public Class<Category> getEntityType() {
        return Category.class;
    }

    @Override
    public void set(Category object) {
        this.category = object;
        name.setText(object.getName());
    }

    @Override
    public Category getEntity() {
        return category;
    }

    @OnClick(R.id.category_name_text)
    public void showAction(){
        // Passing show before it is flipped makes taps alternate, e.g. true gives the small height
        // and show becomes false; the next tap gives full height and show becomes true.
        showActionLayout(show);
        controller.notify(CategoryAction.FOCUS_CHANGED, category);
    }

    public void showActionLayout(boolean show){
        // Storing the inverse keeps the next tap opposite to this call, including the false calls
        // from edit, delete and onCategoryChange, after which the next tap shrinks again.
        this.show = !show;
        ViewGroup.LayoutParams params = name.getLayoutParams();
        params.height = show ? this.NAME_HEIGHT_SMALL : this.NAME_HEIGHT_FULL;
        name.setLayoutParams(params);
    }

    @OnClick(R.id.category_edit)
    public void edit(){
        showActionLayout(false);
        controller.edit(category);
    }

    @OnClick(R.id.category_delete)
    public void delete(){
        showActionLayout(false);
        controller.delete(category);
    }

    @Override
    public void onCategoryChange(CategoryAction categoryAction, Category... categories) {
        final List<Category> items = Arrays.asList(categories);
        // An empty list or focus on other categories restores this row; a focus change that
        // includes this category leaves it as is.
        if (categoryAction == CategoryAction.FOCUS_CHANGED && (items.isEmpty() || !items.contains(category))){
            showActionLayout(false);
        }
        if (categoryAction == CategoryAction.MOVED) {
            showActionLayout(false);
        }
    }

}
