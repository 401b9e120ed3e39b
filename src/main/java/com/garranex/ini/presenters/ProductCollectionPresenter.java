/*
 * Shows a sectioned product list with per-currency totals. set expands every Specification
 * argument into a registry query sorted by the current sorter, and appends a BlankArea after a
 * trailing product. It then converts the flat list into sections, by state or by category, for the
 * adapter, switches between the empty message and the list, and refreshes the totals. The last
 * arguments are kept, so product and category change callbacks can rerun the same load. A drop
 * reassigns the product's category and rank, and under state grouping also its state, then saves
 * it with MOVED, an action onProductChange does not reload for.
 */
package com.garranex.ini.presenters;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.Converter;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.R;
import com.garranex.ini.controllers.CategoryAction;
import com.garranex.ini.controllers.CategoryChangeListener;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.ProductChangeListener;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.SortByProductAndCategoryRanks;
import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.specs.ProductCategorySpecification;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.BlankArea;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductPriceStats;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.services.PriceStatsService;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectionPresenter implements Presenter, AbsListView.OnScrollListener, ProductChangeListener, CategoryChangeListener, DragAndDropListener {

    @InjectView(R.id.items)
    protected RecyclerView itemsView;
    @InjectView(R.id.empty)
    protected TextView emptyView;
    @InjectView(R.id.total_container)
    protected LinearLayout totalContainer;
    @InjectView(R.id.prices)
    protected RecyclerView prices;

    private final ViewGroup layout;
    private final Registry<Product> reg;
    private final GlobalFactory globals;
    private final ObjectFactory factory;
    private final ObjectListAdapter2 adapter;
    private ObjectListAdapter2 productStatsAdapter;
    private final Controller controller;

    /**
     * Holds the last arguments given to set, which update and onProductChange reuse. It starts
     * empty, so an update before any set shows the empty message.
     */
    private Object[] objects = new Object[]{};
    /**
     * Assigned only by enableGroupByState; it builds the target ProductSection for state-switch
     * animations.
     */
    private Specification<Product> spec;
    private Sorter<Product> sorter = new SortByProductAndCategoryRanks();
    private boolean groupByState = false;
    /**
     * Set by showTotalContainer(false). While true, neither set nor a state switch recomputes or
     * re-shows the totals.
     */
    private boolean isExplicitlyHidden = false;
    /**
     * Defaults to category grouping; the two group-by-state methods replace it. A replacement
     * takes effect on the next set.
     */
    private Converter<List, List> converter;
    private SectionAnimator animator;
    private final PriceStatsService priceStatsService;

    public ProductCollectionPresenter(ViewGroup layout, int empty, Registry<Product> reg, ObjectFactory factory, GlobalFactory globals) {

        this.layout = layout;
        this.reg = reg;
        this.globals = globals;
        this.factory = factory;

        this.adapter = factory.newProductCollectionAdapter();
        this.productStatsAdapter = factory.newProductPriceStatsAdapter();

        this.controller = factory.getController();
        this.converter = factory.newGroupProductsByCategoryConverter();

        ButterKnife.inject(this, layout);

        prices.setLayoutManager(factory.newHorizontalLinearLayoutManager(true));
        prices.setAdapter(productStatsAdapter);
        itemsView.setLayoutManager(factory.newGridLayoutManager(1));
        itemsView.setAdapter(adapter);
        // RecyclerView scroll-state changes are forwarded to the AbsListView callback with a null
        // view. As a result, every scroll-state change from either source notifies FOCUS_CHANGED.
        itemsView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ProductCollectionPresenter.this.onScrollStateChanged(null, newState);
            }
        });
        // The empty-message string is parsed as HTML, and the factory's image getter resolves any
        // inline images in it.
        emptyView.setText(Html.fromHtml(factory.getResources().getString(empty), factory.newHtmlImageGetter(), null));
        emptyView.bringToFront();
        factory.newDragAndDropTouchHelper(itemsView, adapter, false, this);
        // The animator works on the same adapter the list displays, so its moves act on the
        // visible sections.
        animator = factory.newSectionAnimator(adapter);
        priceStatsService = globals.newPriceStatsService();
    }

    public void addPostProcess(ObjectListAdapter2.Processor processor) {
        this.adapter.addPostProcess(processor);
    }

    /**
     * Call this before set for the grouping to apply; the spec both builds the converter and later
     * labels animation sections.
     */
    public void enableGroupByState(Specification<Product> spec) {
        this.spec = spec;
        groupByState = true;
        this.converter = factory.newGroupProductsByStateConverter(spec);
    }

    public void disableGroupByState() {
        groupByState = false;
        this.converter = factory.newGroupProductsByCategoryConverter();
    }

    /**
     * The new sorter affects only registry queries made by later loads.
     */
    public void setSorter(Sorter sorter) {
        this.sorter = sorter;
    }

    /**
     * For example, set(specA, header) shows specA's products from the registry in sorter order,
     * followed by header. No BlankArea is added, because the list ends with header rather than a
     * Product.
     */
    public void set(Object... objects) {

        List items = load(objects);
        List converted = converter.convert(items);

        // The adapter gets the converted, sectioned list. The empty message is brought forward
        // when the loaded list is empty or contains only BlankArea items.
        adapter.set(converted);

        (items.isEmpty() || areBlank(items) ? emptyView : itemsView).bringToFront();

        // Totals are computed from the unconverted items, so section objects never reach the stats
        // service.
        if (!isExplicitlyHidden) showTotal(items);
    }

    /**
     * Showing the container marks it visible at once, even with no stats; the next showTotal hides
     * it again if there are no currencies.
     */
    public void showTotalContainer(Boolean show) {
        isExplicitlyHidden = !show;
        totalContainer.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    /**
     * One stat is produced per currency; zero currencies hides the totals container.
     */
    private void showTotal(List items) {
        List<ProductPriceStats> stats = priceStatsService.groupByCurrency(items);
        totalContainer.setVisibility(stats.size() == 0 ? View.GONE : View.VISIBLE);
        productStatsAdapter.set(stats);
    }

    /**
     * Besides building the list, this overwrites objects with its argument, which is why update
     * and onProductChange can call it again.
     */
    private List load(Object[] objects) {

        this.objects = objects;
        List items = new ArrayList();
        for (Object object : objects) {
            if (object instanceof Specification) {
                items.addAll(reg.get((Specification) object, sorter));
            } else
                items.add(object);
        }

        // For example, [P1, P2] becomes [P1, P2, BlankArea]. A list that is empty or ends with a
        // non-Product gets no BlankArea.
        if (!items.isEmpty() && items.get(items.size() - 1) instanceof Product)
            items.add(new BlankArea());
        return items;
    }

    /**
     * This also returns true for an empty list.
     */
    private boolean areBlank(List items) {

        for (Object obj : items)
            if (!(obj instanceof BlankArea)) return false;

        return true;
    }

    public void scrollUp() {
        itemsView.scrollToPosition(0);
    }

    /**
     * With no arguments, objects becomes an empty array, so later change-driven updates also stay
     * empty until the next set with arguments.
     */
    public void clear() {
        set();
    }

    /**
     * This reruns the registry queries for the stored arguments, so it picks up changed data.
     */
    private void update() {
        set(objects);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        controller.notify(ProductAction.FOCUS_CHANGED);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onProductChange(ProductAction action, Product... products) {
        // MOVED is excluded, so the save made at the end of drop does not trigger another reload
        // here.
        if (action.isModification() && action != ProductAction.MOVED) {
            if (action == ProductAction.SWITCHED_STATE && groupByState) {
                // Only the first product is used. Under state grouping, the product is animated
                // into the section for its new state, and the target list comes from a fresh load.
                Product product = products[0];
                animator.move(product, new ProductSection(product.getState(), spec), converter.convert(load(objects)));
            }
            // Totals are recomputed on every state switch, even when no full reload follows, unless
            // they are explicitly hidden.
            if (action == ProductAction.SWITCHED_STATE && !isExplicitlyHidden) showTotal(load(objects));
            // A full reload happens only when the action reports that it is not a located-product
            // change.
            if (!action.isProductLocated()) update();
        }
    }

    @Override
    public void onCategoryChange(CategoryAction action, Category... categories) {
        // Any category change reloads, whatever the action.
        update();
    }

    @Override
    public boolean canDrag(Object obj) {
        return (obj instanceof Product);
    }

    @Override
    public boolean canDrop(Object obj) {
        return (obj instanceof Category) || (obj instanceof Product);
    }

    @Override
    public void drop(Object prev, Object cur) {
        // A drop needs a Product being placed and a non-null neighbor; every other combination is
        // ignored.
        if (!(cur instanceof Product && prev != null)) {
            return;
        }

        Product item = (Product) cur;

        // A Category neighbor moves the product into that category at its start; a Product
        // neighbor moves it into that product's category, ranked directly after it.
        if (prev instanceof Category) {
            item.setCategory((Category) prev);
            globals.newProductRankingService().placeToStart(item, new ProductCategorySpecification(item.getCategory()));
        } else if (prev instanceof Product) {
            Product prevProduct = (Product) prev;
            item.setCategory(prevProduct.getCategory());
            globals.newProductRankingService().placeAfter(item, prevProduct, new ProductCategorySpecification(item.getCategory()));
        } else {
            return;
        }

        // Under state grouping, the product takes the state of the section it was dropped into.
        if (groupByState) item.switchStateTo(getState(item));

        controller.save(item, ProductAction.MOVED);
    }

    private ProductStates getState(Product item) {
        // Scans upward from the item's position to the nearest ProductSection. If the item is not
        // in the adapter, indexOf returns -1, the loop does not run, and the result is IN_LIST.
        List<Object> objects = adapter.get();
        int pos = objects.indexOf(item);
        for (int i = pos; i >= 0; i--) {
            if (objects.get(i) instanceof ProductSection)
                return ((ProductSection) objects.get(i)).getState();

        }
        return ProductStates.IN_LIST;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        itemsView.addOnScrollListener(onScrollListener);
    }

}
