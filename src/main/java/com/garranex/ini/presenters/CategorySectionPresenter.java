/*
 * Shows a category as a section header: the constructor inflates the section layout and binds its
 * text view, set stores the category and displays its name, and setColor changes only the text
 * color.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.domain.Category;

public class CategorySectionPresenter implements EntityPresenter<Category> {

    private final View layout;

    @InjectView(R.id.category_section_text)
    protected TextView name;

    private Category category;

    public CategorySectionPresenter(ObjectFactory factory) {
        layout = factory.getInflater().inflate(R.layout.category_section, null);
        ButterKnife.inject(this, layout);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public Class getEntityType() {
        return Category.class;
    }

    @Override
    public void set(Category object) {
        this.category = object;
        // A null category fails here on getName, after the field has already been replaced.
        name.setText(object.getName());
    }

    @Override
    public Category getEntity() {
        return category;
    }

    public void setColor(int color){
        name.setTextColor(color);
    }
}
