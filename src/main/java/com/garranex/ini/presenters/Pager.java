/*
 * Switches the main screen between five presenters by making one presenter's view visible and the
 * rest invisible, and repaints the status bar for presenters that report a color. A page selection
 * picks a presenter by the Page's ordinal. Opening a product list always shows the list presenter.
 * A search shows the results presenter for a while and then restores whichever presenter was
 * current. The current field is the shared state that lets the end of a search return to the right
 * page.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.controllers.ListOpenListener;
import com.garranex.ini.controllers.Page;
import com.garranex.ini.controllers.PageSelectListener;
import com.garranex.ini.controllers.Query;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.StatusBarPaintService;

import java.util.ArrayList;
import java.util.List;

public class Pager implements PageSelectListener, ListOpenListener, SearchListener {

    @InjectView(R.id.product_lists_layout) protected ViewGroup lists;
    @InjectView(R.id.search) protected ViewGroup search;
    @InjectView(R.id.shopping) protected ViewGroup shopping;
    @InjectView(R.id.favorites) protected ViewGroup favorites;
    @InjectView(R.id.list) protected ViewGroup list;

    /**
     * Order matters: onPageSelect indexes this list by Page ordinal, so the Page constants must
     * follow the insertion order below (product lists, shopping, favorites, single list, search).
     */
    private final List<Presenter> pages = new ArrayList<>();

    private final StatusBarPaintService statusBarPaintService;
    private final SearchResultPresenter searchResultPresenter;
    private final ListProductCollectionPresenter listProductPresenter;

    private Presenter current;

    public Pager(View layout, ObjectFactory factory) {
        statusBarPaintService = factory.newStatusBarPaintService();
        // Injection must come before the factory calls, because the ViewGroup fields passed to
        // them are null until it runs.
        ButterKnife.inject(this, layout);

        pages.add(factory.newProductListCollectionPresenter(lists));
        pages.add(factory.newPresetProductCollectionPresenter(shopping,
                Specifications.and(
                        ProductSpecifications.notPublishedLists(),
                        ProductSpecifications.shoppingListProducts()),
                true,
                R.string.title_shopping,
                R.color.action_bar_bg,
                R.string.msg_shopping_title_note,
                R.string.txt_shopping_empty));
        pages.add(factory.newPresetProductCollectionPresenter(favorites,
                Specifications.and(
                        ProductSpecifications.notPublishedLists(),
                        ProductSpecifications.favoriteProducts()),
                true,
                R.string.title_favorites,
                R.color.Orange,
                R.string.msg_favorites_title_note,
                R.string.txt_favorites_empty));

        listProductPresenter = factory.newListProductCollectionPresenter(list, R.string.txt_list_empty);
        pages.add(listProductPresenter);

        searchResultPresenter = factory.newSearchResultPresenter(search, R.string.txt_search_empty);
        pages.add(searchResultPresenter);
    }


    private void bringToFront(Presenter front) {
        for (Presenter presenter : pages) {
            // INVISIBLE rather than GONE keeps hidden pages laid out. A null front hides every
            // page, because equals never matches null.
            presenter.getView().setVisibility(presenter.equals(front) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void update(Presenter page) {
        if (page instanceof Updatable) {
            ((Updatable) page).update();
        }
        if (page instanceof Colored) {
            statusBarPaintService.setColor(((Colored) page).getColor());
        }
    }

    @Override public void onPageSelect(Page page) {
        current = pages.get(page.ordinal());
        update(current);
        bringToFront(current);
    }

    /**
     * Unlike onPageSelect, this neither calls update nor repaints the status bar; it only loads
     * the list and shows it.
     */
    @Override public void onListOpen(ProductList list) {
        current = listProductPresenter;
        listProductPresenter.set(list);
        bringToFront(listProductPresenter);
    }

    @Override
    public void onSearch(SearchAction action, Query... queries) {
        // START leaves current untouched, so END can call update on it and show it again. If no
        // page or list was opened yet, current is null and END hides every page. Other actions and
        // the queries are ignored here.
        if (action == SearchAction.START) {
            bringToFront(searchResultPresenter);
            statusBarPaintService.setColor(searchResultPresenter.getColor());
        } else if (action == SearchAction.END) {
            update(current);
            bringToFront(current);
        }
    }


}
