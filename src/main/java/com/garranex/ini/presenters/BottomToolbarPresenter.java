/*
 * Runs the bottom navigation toolbar. It highlights the button for the current page, forwards taps
 * to the controller as page selections, opens the search field and starts category setup. Two maps
 * tie this together: buttons maps each page to its clickable view, and images maps each clickable
 * view to the ImageButton whose icon gets tinted. Page changes, search actions and list openings
 * keep the highlight and the search field in sync.
 */
package com.garranex.ini.presenters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ListOpenListener;
import com.garranex.ini.controllers.Page;
import com.garranex.ini.controllers.PageSelectListener;
import com.garranex.ini.controllers.Query;
import com.garranex.ini.domain.ProductList;
import com.garranex.util.Drawables;
import com.garranex.widgets.SearchEdit;

import java.util.HashMap;
import java.util.Map;

public class BottomToolbarPresenter implements PageSelectListener, SearchListener, ListOpenListener {
    private final Controller controller;
    private final SearchPresenter searchPresenter;
    private final Context context;

    @InjectView(R.id.search_view)
    protected SearchEdit searchEdit;
    @InjectView(R.id.search_menu_btn)
    protected ImageButton search;
    @InjectView(R.id.lists_menu_layout)
    protected ViewGroup lists;
    @InjectView(R.id.lists_menu_btn)
    protected ImageButton listsButton;
    @InjectView(R.id.lists_badge)
    protected TextView listsBadge;
    @InjectView(R.id.shopping_menu_layout)
    protected ViewGroup shopping;
    @InjectView(R.id.shopping_menu_btn)
    protected ImageButton shoppingButton;
    @InjectView(R.id.shopping_badge)
    protected TextView shoppingBadge;
    @InjectView(R.id.favorites_menu_btn)
    protected ImageButton favorites;
    @InjectView(R.id.categories_menu_btn)
    protected ImageButton categories;

    /**
     * Only HOME, SHOPPING and FAVORITES have entries, so other pages never get a highlight here.
     */
    private final Map<Page, View> buttons = new HashMap<Page, View>();
    /**
     * For search, favorites and categories the clickable view is the image itself; for lists and
     * shopping it is the surrounding layout.
     */
    private final Map<View, ImageButton> images = new HashMap<>();

    public BottomToolbarPresenter(ViewGroup holder, Controller controller, ObjectFactory di) {
        this.controller = controller;
        this.context = di.getActivity();
        // Must run before the maps are filled, because the bound fields are null until then.
        ButterKnife.inject(this, holder);

        buttons.put(Page.HOME, lists);
        buttons.put(Page.SHOPPING, shopping);
        buttons.put(Page.FAVORITES, favorites);

        images.put(search, search);
        images.put(shopping, shoppingButton);
        images.put(lists, listsButton);
        images.put(favorites, favorites);
        images.put(categories, categories);

        // The search presenter is kept for show and hide. Each badge view is handed to a presenter
        // made by the factory.
        searchPresenter = di.newSearchPresenter(searchEdit);

        di.newShoppingButtonPresenter(shoppingBadge);
        di.newNotificationBadgePresenter(listsBadge);
    }

    /**
     * Greys every icon first, then tints the chosen one with the action bar color. button must be
     * a key of images; otherwise imageButton is null.
     */
    public void paint(View button) {
        resetButtons();

        ImageButton imageButton = images.get(button);
        Drawables.modify(imageButton.getDrawable())
                .setColorFilter(ContextCompat.getColor(context, R.color.action_bar_bg));
    }


    public void resetButtons() {
        for(ImageButton imageButton: images.values()) {
            Drawables.modify(imageButton.getDrawable())
                    .setColorFilter(ContextCompat.getColor(context, R.color.Gray));
        }
    }

    @Override
    public void onPageSelect(Page page) {
        // Both checks keep paint from receiving a view it cannot map to an image, for example a
        // page that has no button.
        if(buttons.containsKey(page)) {
            if(images.containsKey(buttons.get(page))) {
                paint(buttons.get(page));
            }
        }
    }

    @OnClick({R.id.lists_menu_layout, R.id.shopping_menu_layout, R.id.favorites_menu_btn})
    public void select(View button) {
        paint(button);

        // Scans every page and calls controller.select for each page whose view equals the tapped
        // one.
        for(Page page: buttons.keySet()) {
            if(buttons.get(page).equals(button)) {
                controller.select(page);
            }
        }
    }

    @OnClick(R.id.categories_menu_btn)
    public void setupCategories() {
        controller.setupCategories();
    }

    @OnClick(R.id.search_menu_btn)
    public void search() {
        searchPresenter.show();
    }

    @Override
    public void onSearch(SearchAction action, Query... query) {
        // Only END hides the search field; other actions leave it as it is.
        if(action == SearchAction.END) {
            searchPresenter.hide();
        }
    }

    @Override
    public void onListOpen(ProductList list) {
        // Opening a list clears the highlight and leaves every icon grey.
        resetButtons();
    }
}
