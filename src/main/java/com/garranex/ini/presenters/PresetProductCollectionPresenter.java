/*
 * Builds a framed product-list screen around one specification. The constructor resolves the
 * title, note and color resource ids, then creates an inner ProductCollectionPresenter from a
 * freshly inflated list layout, and that list becomes the only pager page. The constructor loads
 * no data: the list stays empty until update() passes the stored spec to items.set, which queries
 * the registry.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.garranex.ini.R;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.services.BitmapProvider;
import com.garranex.util.Colors;

public class PresetProductCollectionPresenter extends FrameProductCollectionPresenter implements Updatable, Colored {

    protected Specification spec;

    private final String titleText;
    private final int color;
    private final ProductCollectionPresenter items;

    public PresetProductCollectionPresenter(ViewGroup layout, Specification spec, boolean groupByState, int title, int color, int titleNote, int empty, BitmapProvider bmpProvider, ObjectFactory factory) {
        super(layout, factory);
        this.spec = spec;
        Resources res = factory.getResources();

        this.titleText = res.getString(title);
        this.title.setText(this.titleText);
        this.titleNote.setText(res.getString(titleNote));
        // The color argument is a resource id; the field keeps the resolved color value, which
        // getColor returns and the header and section labels use.
        this.color = res.getColor(color);

        this.items = factory.newProductCollectionPresenter((ViewGroup) factory.getInflater().inflate(R.layout.list_products, null), empty);
        // State grouping needs the spec to build its sections; without it the inner list groups
        // products by category.
        if (groupByState) this.items.enableGroupByState(spec);
        else this.items.disableGroupByState();
        // Category section labels are drawn in a darkened shade of the header color.
        this.items.addPostProcess(new CategorySectionColorProcessor(Colors.darkenText(this.color)));

        this.header.setBackgroundColor(this.color);
        // Both the scrim and the header layout are made transparent, so only the header's own
        // background color shows.
        this.collapsingLayout.setContentScrimResource(android.R.color.transparent);
        this.headerLayout.setBackgroundColor(res.getColor(android.R.color.transparent));

    }

    @Override
    protected ProductListPagerAdapter setupPagerAdapter(ProductListPagerAdapter adapter) {
        // The inner list is the single page, and its title is empty.
        adapter.addPage(new Page(this.items.getView(), ""));
        return adapter;
    }

    @Override
    public void update() {
        items.set(spec);
    }

    @Override
    public int getColor() {
        return color;
    }
}
