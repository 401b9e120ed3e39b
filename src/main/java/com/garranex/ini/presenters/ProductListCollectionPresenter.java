/*
 * Shows unpublished product lists in a grid that switches between one-column rows and two-column
 * tiles, with the column count kept in settings. The constructor binds the views and wires the
 * adapter, the height processor, drag and drop and the scroll listener. init and update reload the
 * lists sorted by rank, and the first update registers a one-shot layout listener that starts a
 * guide on the list with id 1. Server-side list changes and the market closing trigger reloads,
 * and a drop reranks a list and saves it as MOVED.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.DataProvider;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.R;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.commands.ShowCommand;
import com.garranex.ini.controllers.ApplicationListener;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.Initializable;
import com.garranex.ini.controllers.MarketAction;
import com.garranex.ini.controllers.MarketActionListener;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.controllers.ProductListChangeListener;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.db.specs.IssueSpecifications;
import com.garranex.ini.db.specs.ProductListSpecifications;
import com.garranex.ini.domain.IssueEntity;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.GuideSteps;
import com.garranex.ini.services.RankingService;

import java.util.List;

public class ProductListCollectionPresenter extends RecyclerView.OnScrollListener implements
        Presenter, Initializable, Updatable, ProductListChangeListener,
        MarketActionListener, DragAndDropListener, ApplicationListener,
        Colored, ViewTreeObserver.OnGlobalLayoutListener {
    @InjectView(R.id.add_button)
    protected FloatingActionButton fab;
    @InjectView(R.id.items)
    protected RecyclerView itemsView;
    @InjectView(R.id.notifications_badge)
    protected TextView notificationsBadge;
    @InjectView(R.id.row_view_button)
    protected ImageButton rowViewMode;
    @InjectView(R.id.tile_view_button)
    protected ImageButton tileViewMode;
    private final ObjectListAdapter2 adapter;
    private final DataProvider<ProductList> provider;
    private final DataProvider<IssueEntity> issueProvider;
    private final GlobalFactory globals;
    private final ViewGroup layout;
    private final ApplicationSettings settings;
    private GridLayoutManager gridLayoutManager;
    private final ProductListHeightProcessor heightProcessor;
    /**
     * Set by the first update so the guide's layout listener is registered only once per
     * presenter.
     */
    private boolean initialized = false;
    private ObjectFactory factory;
    private final Controller controller;

    public ProductListCollectionPresenter(ViewGroup layout, DataProvider<ProductList> provider,
                                          DataProvider<IssueEntity> issueProvider,
                                          ObjectFactory factory, GlobalFactory globals) {
        this.layout = layout;
        this.factory = factory;
        this.globals = globals;
        this.provider = provider;
        this.issueProvider = issueProvider;
        adapter = factory.newProductListCollectionAdapter();
        controller = factory.getController();
        heightProcessor = factory.newProductListHeightProcessor();
        settings = globals.getSettings();

        // Must run before any use of the @InjectView fields below, which stay null until then.
        ButterKnife.inject(this, layout);
        factory.newNotificationBadgePresenter(notificationsBadge);

        // updateViewMode sets the span count again, along with button visibility and item height.
        gridLayoutManager = factory.newGridLayoutManager(settings.getListColumnsCount());
        itemsView.setLayoutManager(gridLayoutManager);
        itemsView.setHasFixedSize(true);
        itemsView.setAdapter(adapter);
        itemsView.addOnScrollListener(this);
        adapter.addPostProcess(heightProcessor);
        updateViewMode();

        // Passing this routes drag callbacks to canDrag, canDrop and drop below.
        factory.newDragAndDropTouchHelper(itemsView, adapter, true, this);
    }


    @Override
    public void init() {
        update();
    }

    @Override
    public void update() {
        // Replaces the adapter's whole content with the unpublished lists in rank order on every
        // call.
        List<ProductList> lists = provider.get(ProductListSpecifications.notPublished(), Sorters.sortByRank());
        adapter.set(lists);
        if(!initialized) {
            itemsView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            initialized = true;
        }
    }

    @Override
    public View getView() {
        return layout;
    }

    /**
     * Example: with 2 columns the row button shows, the tile button hides and items use
     * product_list_tile_height; with 1 it is the reverse with the row height. Any count above 1
     * counts as tile mode. The adapter is notified so items redraw with the new height.
     */
    private void updateViewMode() {
        Resources res = globals.getResources();
        int colsCount = settings.getListColumnsCount();
        gridLayoutManager.setSpanCount(colsCount);
        rowViewMode.setVisibility(colsCount > 1 ? View.VISIBLE : View.GONE);
        tileViewMode.setVisibility(colsCount > 1 ? View.GONE : View.VISIBLE);
        // getDimension returns a float in pixels, and the cast truncates it to an int.
        heightProcessor.setHeight((int) res.getDimension(colsCount > 1 ? R.dimen.product_list_tile_height : R.dimen.product_list_row_height));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.row_view_button)
    public void setRowViewMode() {
        settings.setListColumnsCount(1);
        updateViewMode();
    }

    @OnClick(R.id.tile_view_button)
    public void setTileViewMode() {
        settings.setListColumnsCount(2);
        updateViewMode();
    }

    @OnClick(R.id.market_button)
    public void openMarket() {
        controller.openMarket();
    }

    @OnClick(R.id.notifications_button)
    public void openNotifications() {
        // Opens the dialog only when at least one actual issue exists; otherwise the tap does
        // nothing.
        if (issueProvider.get(IssueSpecifications.actual(), Sorters.unsorted()).size() > 0) {
            factory.newNotificationsDialog().receive(new ShowCommand());
        }
    }

    @OnClick(R.id.add_button)
    public void addList() {
        // Passes null as the create command's payload to the list edit dialog.
        factory.newProductListEditDialog().receive(new CreateCommand<ProductList>(null));
    }

    @Override
    public void onProductListChange(ProductListAction action, ProductList... lists) {
        // Only server actions reload here; local list actions leave the shown data unchanged.
        if (action.isServerAction()) {
            update();
        }
    }

    @Override
    public void onMarketEvent(MarketAction action) {
        if (action == MarketAction.CLOSED) {
            update();
        }
    }

    @Override
    public boolean canDrag(Object object) {
        return true;
    }

    @Override
    public boolean canDrop(Object object) {
        return true;
    }

    @Override
    public void drop(Object prevEntity, Object entity) {
        // Only a list dropped after another list, or at the start when prev is null, is reranked;
        // other kinds of objects are ignored. With null prev the list is placed first, otherwise
        // right after prev, and the ranks are computed over all lists, not only unpublished ones.
        if ((entity instanceof ProductList) && (
                prevEntity == null || (prevEntity instanceof ProductList))) {
            ProductList list = (ProductList) entity;
            ProductList prev = (ProductList) prevEntity;
            RankingService service = globals.newProductListRankingService();
            if (prev == null) {
                service.placeToStart(list, new AllSpecification<ProductList>());
            } else {
                service.placeAfter(list, prev, new AllSpecification<ProductList>());
            }
            controller.save(list, ProductListAction.MOVED);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A positive dy means the user scrolls down the list, which hides the button; dy of zero
        // leaves it as it is.
        if (dy > 0) {
            fab.hide();
        }
        else if (dy < 0) {
            fab.show();
        }
    }

    @Override
    public void onOrientationChanged() {
        // Shows the button again in case scrolling had hidden it before the rotation.
        fab.show();
    }

    @Override
    public int getColor() {
        return factory.getResources().getColor(R.color.action_bar_bg);
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, so the guide is attempted only after the first layout.
        itemsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        List objects = adapter.get();
        // Show the guide on the name of the first list, once laid out
        for (Object obj: objects) {
            // Looks for the list with id 1; its index in the adapter is its grid position, and if
            // its tile or name view is not laid out, no guide starts.
            if (obj instanceof ProductList && ((ProductList)obj).getId() == 1) {
                if (gridLayoutManager != null) {
                    View tile = gridLayoutManager.findViewByPosition(objects.indexOf(obj));
                    if (tile != null) {
                        View nameView = tile.findViewById(R.id.product_list_name);
                        if (nameView != null) {
                            factory.getGuide()
                                .withStep(GuideSteps.showBasic(nameView))
                                .start();
                        }
                    }
                }
                break;
            }
        }
    }
}
