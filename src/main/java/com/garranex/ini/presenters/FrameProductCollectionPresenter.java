/*
 * Base presenter for a screen with a collapsing header over a tabbed pager, where each page may
 * bring an icon for the floating action button. The constructor binds the views. init then takes
 * the pages from the subclass through setupPagerAdapter, wires the pager and tabs, and selects the
 * first page. selectPage keeps currentPage and the button in step with the visible page, and the
 * header offset listener reads currentPage to decide whether to show the button again.
 */
package com.garranex.ini.presenters;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.SwipableAppBarLayout;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.Initializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FrameProductCollectionPresenter implements Presenter, Initializable, Updatable, SwipableAppBarLayout.SwipeEventListener {

    @InjectView(R.id.header) protected SwipableAppBarLayout header;
    @InjectView(R.id.header_toolbar) protected Toolbar toolbar;
    @InjectView(R.id.image) protected ImageView image;
    @InjectView(R.id.collapsing_layout) protected CollapsingToolbarLayout collapsingLayout;
    @InjectView(R.id.header_bottom_layout) protected LinearLayout headerLayout;
    @InjectView(R.id.tabs) protected TabLayout tabs;
    @InjectView(R.id.pager) protected ViewPager pager;
    @InjectView(R.id.title) protected TextView title;
    @InjectView(R.id.title_note) protected TextView titleNote;
    @InjectView(R.id.header_buttons_layout) protected LinearLayout buttonsLayout;
    @InjectView(R.id.fab) protected FloatingActionButton fab;

    private ProductListPagerAdapter adapter;
    protected final ViewGroup layout;
    protected final ObjectFactory factory;
    protected final Controller controller;

    /**
     * Stays -1 until a page is selected, and stays so for good when the adapter has no pages.
     */
    private int currentPage = -1;
    /**
     * Tab strip height in pixels, subtracted from the toolbar and image when the tabs are hidden.
     */
    private final float tabsHeight;

    public FrameProductCollectionPresenter(ViewGroup layout, ObjectFactory factory) {
        this.layout = layout;
        this.factory = factory;
        controller = factory.getController();
        tabsHeight = factory.getResources().getDimension(R.dimen.header_tabs_height);

        // Fills the @InjectView fields; it must come before the next line, which uses header.
        ButterKnife.inject(this, layout);

        header.setOnSwipeListener(this);
    }

    @Override
    public View getView() {
        return layout;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * The compound assignment truncates to int: a height of 200 with a delta of 48.7 becomes 151.
     */
    private void reduceHeight(View view, float delta) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height -= delta;

        view.setLayoutParams(layoutParams);
    }

    @Override
    public void init() {
        adapter = setupPagerAdapter(new ProductListPagerAdapter());
        // Keeps all other pages alive off screen. With one page or none the limit falls below one,
        // which ViewPager raises to its default.
        pager.setOffscreenPageLimit(adapter.getCount() - 1);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        tabs.setupWithViewPager(pager);

        // One page or none needs no tab strip, so the toolbar and image give up its height.
        if(adapter.getCount() < 2) {
            tabs.setVisibility(View.GONE);
            reduceHeight(toolbar, tabsHeight);
            reduceHeight(image, tabsHeight);
        }

        // onPageSelected does not fire for the initial page, so the first page is selected by hand
        // to set up the button.
        if (adapter.getCount() > 0)
            selectPage(0);

        header.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the header is fully expanded. The button is then shown only
                // if a page is selected and that page has an icon; this listener never hides it.
                Integer iconRes = currentPage < 0 ? null : adapter.getPage(currentPage).fab;
                if(verticalOffset == 0 && iconRes != null)
                    fab.show();
            }
        });
    }

    /**
     * Hides the button for a page without an icon, otherwise loads the icon and shows it, then
     * records position.
     */
    private void selectPage(int position) {
        Integer iconRes = adapter.getPage(position).fab;
        if(iconRes == null)
            fab.hide();
        else {
            fab.setImageDrawable(ContextCompat.getDrawable(factory.getActivity(), iconRes));
            fab.show();
        }
        currentPage = position;
    }

    /**
     * Subclasses add their pages to the empty adapter and return it. Its page count drives the
     * tabs, the offscreen limit and the first selection.
     */
    protected abstract ProductListPagerAdapter setupPagerAdapter(ProductListPagerAdapter adapter);

    @Override
    public void onSwipe(SwipableAppBarLayout.SwipeDirection direction) {
        switch (direction) {
            case UP:
                header.setExpanded(false);
                break;
            case DOWN:
                header.setExpanded(true);
                break;
        }
    }

    /**
     * Each page is a ready-made view, and that view is also the key object the pager keeps for its
     * position.
     */
    public class ProductListPagerAdapter extends PagerAdapter {
        private List<Page> pages = new ArrayList<>();

        public ProductListPagerAdapter(Page... pages) {
            this.pages.addAll(Arrays.asList(pages));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup pager, int position) {
            View view = pages.get(position).getView();
            // Retained page views can still be attached, and adding a view that already has a
            // parent throws, so only detached views are added.
            if(!(view.getParent() != null))
                pager.addView(view);

            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).getTitle();
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            if(position < pages.size())
                pager.removeView((View)view);

            notifyDataSetChanged();
        }

        public void addPage(Page page) {
            pages.add(page);
            notifyDataSetChanged();
        }

        public Page getPage(int position) {
            return pages.get(position);
        }
    }

    /**
     * Title and view for one tab, with an optional drawable resource id for the button; null hides
     * the button on that page.
     */
    public class Page {
        private final View view;
        private final String title;
        private final Integer fab;

        public Page(View view, String title) {
            this(view, title, null);
        }

        public Page(View view, String title, Integer fabResId) {
            this.view = view;
            this.title = title;
            this.fab = fabResId;
        }

        public View getView() {
            return view;
        }

        public CharSequence getTitle() {
            return title;
        }
    }
}
