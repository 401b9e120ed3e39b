/*
 * Shows a header for one state-based section of products, with a label and color per state and a
 * popup menu that acts on the section's products. The constructor inflates the layout, binds the
 * views and attaches the menu to the more button. set fills the views from a ProductSection, and
 * menu clicks use that section's specification, so set must run before any menu click.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.commands.DeleteCommand;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.util.HashMap;
import java.util.Map;

public class StateSectionPresenter implements EntityPresenter<ProductSection>, PopupMenu.OnMenuItemClickListener {
    @InjectView(R.id.state_section_text) protected TextView name;
    @InjectView(R.id.state_section_more) protected ImageButton more;

    private final View layout;
    private final Resources res;
    private final PopupMenu menu;
    private final Controller controller;
    private ProductSection section;
    private ObjectFactory factory;

    private class ViewSettings {
        int textResId;
        int colorResId;

        ViewSettings(int textResId, int colorResId) {
            this.textResId = textResId;
            this.colorResId = colorResId;
        }
    }

    /**
     * Maps each state to its label and color. set looks up the section's state here, so that state
     * must be one of these three keys.
     */
    private final Map<ProductStates, ViewSettings> states = new HashMap<ProductStates, ViewSettings>() {{
        put(ProductStates.IN_LIST, new ViewSettings(R.string.title_product_state_in_list, R.color.alert_bg));
        put(ProductStates.IN_CART, new ViewSettings(R.string.title_product_state_in_cart, R.color.success));
        put(ProductStates.PENDING, new ViewSettings(R.string.title_product_state_in_pending, R.color.product_list_color_gray));
    }};

    public StateSectionPresenter(ObjectFactory factory) {
        this.factory = factory;
        layout = factory.getInflater().inflate(R.layout.state_section, null);
        res = factory.getResources();
        controller = factory.getController();

        // Binding must come before the popup is built, because newPopupMenu anchors the popup on
        // the more button that inject assigns.
        ButterKnife.inject(this, layout);
        menu = factory.newPopupMenu(more, R.menu.section_more_popup);
        menu.setOnMenuItemClickListener(this);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public Class getEntityType() {
        return ProductSection.class;
    }

    @Override
    public void set(ProductSection section) {
        this.section = section;
        // The make-pending entry is disabled for a section that is already PENDING and enabled for
        // the other states.
        menu.getMenu().findItem(R.id.make_items_pending).setEnabled(section.getState() != ProductStates.PENDING);
        name.setText(res.getString(states.get(section.getState()).textResId));
        name.setTextColor(res.getColor(states.get(section.getState()).colorResId));
        // An invisible section hides both the label and the button with GONE, so neither takes up
        // space.
        name.setVisibility(section.isVisible() ? View.VISIBLE : View.GONE);
        more.setVisibility(section.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ProductSection getEntity() {
        return section;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each action works on the whole set of products selected by the section's specification.
        Specification<Product> spec = section.getSpec();
        switch (item.getItemId()) {
            case R.id.share_items: controller.shareItems(spec); break;
            case R.id.make_items_pending: controller.resetItems(spec); break;
            // Delete goes through a dialog that receives the command, instead of deleting at once.
            case R.id.delete_items: factory.newProductsDeleteDialog().receive(new DeleteCommand<>(spec)); break;
        }
        // Returns true for every item, including ids not handled above, which marks the click as
        // consumed.
        return true;
    }
}
