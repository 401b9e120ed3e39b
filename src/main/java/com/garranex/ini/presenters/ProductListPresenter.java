/*
 * Presents one product list as a tile: it inflates the tile layout, binds its views, and in set
 * copies the list's colour, name, shared and inactive flags, image and product stats onto them. A
 * tap on the tile opens the list through the controller, and a tap on the badge toggles the list's
 * active flag. As a change listener it repaints the stats badge on server product actions and
 * rebinds itself when its own list changes.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ImageAsyncProvider;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.ProductChangeListener;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.controllers.ProductListChangeListener;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.util.Size;

public class ProductListPresenter implements EntityPresenter<ProductList>,
        ProductChangeListener, ProductListChangeListener {
    private final View layout;
    private final Controller controller;
    private final ImageAsyncProvider imageAsyncProvider;
    private final ApplicationSettings settings;
    private final ObjectFactory factory;

    @InjectView(R.id.product_list_layout)
    protected View back;

    @InjectView(R.id.product_list_name)
    protected TextView name;

    @InjectView(R.id.product_list_badge)
    protected TextView badge;

    @InjectView(R.id.product_list_shared)
    protected ImageButton isShared;

    @InjectView(R.id.product_list_not_active)
    protected ImageButton isNotActive;

    @InjectView(R.id.image)
    protected ImageView image;

    /**
     * Paints the badge from the list's stats, in colour when the list is active and in monochrome
     * when it is not.
     */
    private final Painter painter;

    private ProductList list;

    public ProductListPresenter(final ObjectFactory factory,
                                final GlobalFactory globals) {
        this.factory = factory;

        controller = factory.getController();

        // Inflated without a parent, so the tile's layout params are set separately in setHeight.
        layout = factory.getInflater().inflate(R.layout.product_list, null);
        imageAsyncProvider = globals.newImageAsyncProvider();
        settings = globals.getSettings();

        // Must run before the painter is created, because the painter is built around the injected
        // badge view.
        ButterKnife.inject(this, layout);

        painter = factory.newProductListStatePainter(badge);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public Class<ProductList> getEntityType() {
        return ProductList.class;
    }

    @Override
    public void set(ProductList list) {
        this.list = list;

        back.setBackgroundColor(list.getColor());

        name.setTextColor(factory.getResources()
                .getColor(android.R.color.white));

        name.setText(list.getName());

        isShared.setVisibility(list.isShared() ? View.VISIBLE : View.GONE);
        isNotActive.setVisibility(!list.isActive() ? View.VISIBLE : View.GONE);

        // Cleared first, so a tile rebound to another list never keeps the previous list's
        // picture, including when the new list has no image URL.
        image.setImageDrawable(null);

        // The image is requested at one column's width; for example, 1080 pixels across 3 columns
        // gives 360.
        if (list.hasImageUrl())
            imageAsyncProvider.load(
                    list.getImageUrl(),
                    new Size(factory.getActivityMetrics().widthPixels /
                            settings.getListColumnsCount()), image);

        painter.paint(list);
    }

    @Override
    public ProductList getEntity() {
        return list;
    }

    @OnClick(R.id.product_list_layout)
    public void open() {
        controller.openList(list);
    }

    @OnClick(R.id.product_list_badge_layout)
    public void toggleActive() {
        // Flips the active flag on the tile's own list and tags the save as ACTIVE_CHANGED.
        controller.save(list.withActive(!list.isActive()),
                ProductListAction.ACTIVE_CHANGED);
        painter.paint(list);
        isNotActive.setVisibility(list.isActive() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProductChange(ProductAction action, Product... products) {
        // Only server-originated product actions trigger a repaint, and the badge is redrawn from
        // the list currently held.
        if (action.isServerAction())
            painter.paint(list);
    }

    @Override
    public void onProductListChange(ProductListAction action, ProductList... lists) {
        // Lists are matched with equals, and the tile rebinds only from the first equal list, so
        // it takes on the changed list's data.
        for (ProductList changedList : lists)
            if (changedList.equals(list)) {
                set(changedList);
                break;
            }
    }

    /**
     * Sets the tile to full width and the given height, with top and right margins read from
     * dimension resources and truncated to whole pixels.
     */
    public void setHeight(int height) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        Resources res = factory.getResources();
        params.setMargins(0,
                (int) res.getDimension(R.dimen.product_list_margin_top),
                (int) res.getDimension(R.dimen.product_list_margin_right),
                0);

        back.setLayoutParams(params);
    }
}
