/*
 * Builds the presenters, dialogs, adapters, converters and platform helpers for one activity, and
 * hands each one the activity, the shared GlobalFactory services and this factory itself. The
 * constructor reads the registries, settings, resources and controller from GlobalFactory once,
 * and the factory methods pass them on. Objects that must receive controller events go through
 * subscribed, which registers them and records them in listeners. A later release can then
 * unregister them all together and release the Releasable ones. Dialog fragments go through inject
 * to receive the host activity, and the guide and ad service are created on first use and cached.
 */
package com.garranex.ini.presenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.gms.ads.AdView;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Converter;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.HtmlImageGetter;
import com.garranex.ini.PlainTextProductLoader;
import com.garranex.ini.ProductImageEditorFragment;
import com.garranex.ini.QueryFactory;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.Releasable;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.BlankArea;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Currency;
import com.garranex.ini.domain.Invitation;
import com.garranex.ini.domain.IssueEntity;
import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.MemberState;
import com.garranex.ini.domain.Message;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductBlank;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductPriceStats;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.dto.PageQuery;
import com.garranex.ini.services.AdMobService;
import com.garranex.ini.services.ExternalIntentService;
import com.garranex.ini.services.Guide;
import com.garranex.ini.services.GuideSteps;
import com.garranex.ini.services.PickImageService;
import com.garranex.ini.services.ProductsStatService;
import com.garranex.ini.services.RewardedVideoService;
import com.garranex.ini.services.StatusBarPaintService;
import com.garranex.ini.validation.EmailValidator;
import com.garranex.ini.validation.NotEmptyValidator;
import com.garranex.ini.validation.Validator;
import com.garranex.ini.validation.ValidatorFactory;
import com.garranex.ini.views.EditableProductItemViewImpl;
import com.garranex.ini.views.MarketProductItemViewImpl;
import com.garranex.ini.views.MemberItemViewImpl;
import com.garranex.util.Colors;
import com.garranex.widgets.SearchEdit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the entity presenter, validator and spinner adapter factory interfaces, so one
 * instance can be passed wherever any of those is expected.
 */
public class ObjectFactory implements EntityPresenterFactory, ValidatorFactory, SpinnerAdapterFactory {

    /**
     * Host activity. getGuide and getAdMobService look up views in its current layout, so its
     * content view must be set before they are first called.
     */
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * Every object passed through subscribed, in order, including duplicates if one is subscribed
     * twice. The objects are of unrelated types, so the list is untyped and release checks each
     * one for Releasable.
     */
    private final List listeners = new ArrayList();
    private final GlobalFactory globals;
    private final Registry<Product> productRegistry;
    private final Registry<Category> categoryRegistry;
    private final Registry<ProductList> listRegistry;
    private final Registry<IssueEntity> issueRegistry;
    private final Controller controller;
    private final Resources resources;
    private final ApplicationSettings settings;
    /**
     * Null until getAdMobService first runs, then reused so only one ad service is ever
     * subscribed.
     */
    private AdMobService adMobService;
    /**
     * Null until getGuide first runs, then reused.
     */
    private Guide guide;

    /**
     * Reads every shared collaborator from the GlobalFactory singleton once, so all objects built
     * later by this factory share the same registries, settings and controller.
     */
    public ObjectFactory(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        globals = GlobalFactory.instance();
        resources = globals.getResources();
        settings = globals.getSettings();
        productRegistry = globals.getProductRegistry();
        categoryRegistry = globals.getCategoryRegistry();
        listRegistry = globals.getListsRegistry();
        issueRegistry = globals.getIssueRegistry();
        controller = globals.getController();
    }

    /**
     * Registers the listener with the controller and records it for release. It returns the
     * argument unchanged, so a constructor call can be wrapped inline.
     */
    private <T> T subscribed(T listener) {
        controller.regListener(listener);
        listeners.add(listener);
        return listener;
    }

    /**
     * Unregisters every recorded listener in one controller call, then releases those that are
     * Releasable, then clears the list. A second call therefore has nothing left to release, and
     * objects created afterwards are recorded again from empty.
     */
    public void release() {
        controller.unregListeners(listeners);
        for (Object o : listeners)
            if (o instanceof Releasable)
                ((Releasable) o).release();
        listeners.clear();
    }

    /**
     * Falls back to release if the factory is finalized by the collector while listeners are still
     * recorded.
     */
    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public Activity getActivity() {
        return activity;
    }

    public Controller getController() {
        return controller;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * Picks the presenter by exact class equality, so subclasses do not match, and returns null
     * for any class not listed. Each call builds a new presenter. For example, Product.class gets
     * a new EditableProductPresenter over a fresh EditableProductItemViewImpl, and that presenter
     * is subscribed. The Category, Invitation and Message presenters are not subscribed, so
     * release never reaches them. ProductSection and MemberSection are the marker objects produced
     * by the state-grouping converters further down.
     */
    @Override
    public EntityPresenter newEntityPresenter(Class entityClass) {
        return entityClass.equals(Product.class) ? subscribed(new EditableProductPresenter(new EditableProductItemViewImpl(activity), controller, this))
                : entityClass.equals(Category.class) ? new CategorySectionPresenter(this)
                : entityClass.equals(ProductList.class) ? subscribed(new ProductListPresenter(this, globals))
                : entityClass.equals(ProductSection.class) ? subscribed(new StateSectionPresenter(this))
                : entityClass.equals(Invitation.class) ? new InvitationPresenter(resources, this)
                : entityClass.equals(Message.class) ? new MessagePresenter(this)
                : entityClass.equals(MarketList.class) ? subscribed(new MarketListPresenter(this, globals.getController()))
                : entityClass.equals(ProductBlank.class) ? subscribed(new ProductBlankPresenter(this))
                : entityClass.equals(Member.class) ? subscribed(new MemberItemPresenter(new MemberItemViewImpl(activity), controller))
                : entityClass.equals(MemberSection.class) ? subscribed(new MemberStateSectionPresenter(getInflater()))
                : entityClass.equals(BlankArea.class) ? subscribed(new BlankAreaPresenter(getInflater()))
		        : entityClass.equals(ProductPriceStats.class)
				? subscribed(new ProductPriceStatsPresenter(new ProductPriceStatsViewImpl<ProductPriceStats>(activity)))
                : null;
    }

    /**
     * The presenter is subscribed, and emptyMessageResId is passed on unchanged to name the text
     * used for an empty collection.
     */
    public ProductCollectionPresenter newProductCollectionPresenter(ViewGroup container, int emptyMessageResId) {
        return subscribed(new ProductCollectionPresenter(container, emptyMessageResId, productRegistry, this, GlobalFactory.instance()));
    }


    /**
     * Each call creates a new bitmap scaling engine for the presenter it returns.
     */
    public PresetProductCollectionPresenter newPresetProductCollectionPresenter(ViewGroup container, Specification specification, boolean storedOnly, int storedEmptyMessageResId, int emptyMessageResId, int noteResId, int storedNoteResId) {
        return subscribed(new PresetProductCollectionPresenter(container, specification, storedOnly, storedEmptyMessageResId, emptyMessageResId, noteResId, storedNoteResId, GlobalFactory.instance().newBitmapScalingEngine(), this));
    }

    public ListProductCollectionPresenter newListProductCollectionPresenter(ViewGroup container, int emptyMessageResId) {
        return subscribed(new ListProductCollectionPresenter(container, emptyMessageResId, listRegistry, this, GlobalFactory.instance()));
    }

    public ProductListCollectionPresenter newProductListCollectionPresenter(ViewGroup container) {
        return subscribed(new ProductListCollectionPresenter(container, listRegistry, GlobalFactory.instance().getIssueRegistry(), this, globals));
    }

    public<T> AggregatePainter<T> newAggregatePainter() {
        return new AggregatePainter<T>();
    }

    /**
     * Each call returns a new adapter that uses this factory as its presenter source, so its rows
     * get their presenters from newEntityPresenter.
     */
    public ObjectListAdapter2 newProductCollectionAdapter() {
        return new ObjectListAdapter2(this);
    }

    /**
     * Built the same way as newProductCollectionAdapter: ProductPriceStats rows resolve through
     * newEntityPresenter to a subscribed ProductPriceStatsPresenter.
     */
    public ObjectListAdapter2 newProductPriceStatsAdapter() {
        return new ObjectListAdapter2(this);
    }

    public ObjectListAdapter2 newProductListCollectionAdapter() {
            return new ObjectListAdapter2(this);
        }

    /**
     * Chooses by exact class and casts the list unchecked to that type. It returns null for any
     * class other than the four handled. The Category adapter uses the constructor without a
     * layout id, while the other three pass their own spinner layouts.
     */
    @Override
    public<T> android.widget.SpinnerAdapter newSpinnerAdapter(Class<T> clazz, List<T> objects) {
        return clazz.equals(Category.class) ? new SimpleSpinnerAdapter<Category>(activity, (List<Category>) objects, new SimpleSpinnerAdapter.Tuner<Category>() {
            @Override
            public void tune(Category category, TextView label, View view) {
                label.setText(category.getName());
            }
        })
        : clazz.equals(ProductList.class) ? new SimpleSpinnerAdapter<ProductList>(activity, R.layout.product_list_in_spinner, (List<ProductList>) objects, new SimpleSpinnerAdapter.Tuner<ProductList>() {
            @Override
            public void tune(ProductList list, TextView listName, View view) {
                // The name is shown in upper case, and its color is the list color darkened
                // through Colors.darkenText.
                listName.setText(list.getName().toUpperCase());
                listName.setTextColor(Colors.darkenText(list.getColor()));
                // The note is visible only when the list is not active.
                view.findViewById(R.id.product_list_active_note).setVisibility(list.isActive() ? View.GONE : View.VISIBLE);
            }
        })
        : clazz.equals(String.class) ? new SimpleSpinnerAdapter<String>(activity, R.layout.currency_in_spinner, (List<String>) objects, new SimpleSpinnerAdapter.Tuner<String>() {
            @Override
            public void tune(String currency, TextView textView, View view) {
                textView.setText(currency);
            }
        })
		: clazz.equals(Currency.class) ? new SimpleSpinnerAdapter<Currency>(activity, R.layout.currency_in_spinner, (List<Currency>) objects, new SimpleSpinnerAdapter.Tuner<Currency>() {
            @Override
            public void tune(Currency currency, TextView textView, View view) {
                // Shows the symbol followed by the code in parentheses: a symbol "$" with code
                // "USD" becomes "$ (USD)".
                textView.setText(String.format("%s (%s)", currency.symbol, currency.code));
            }
        })
        : null;
    }

    /**
     * Adapts an ObjectListAdapter to a ListAdapterWrapper. Here it is used only by
     * newAutoLoadingEngine, for its AbsListView.
     */
    private <T> ListAdapterWrapper wrap(ObjectListAdapter<T> adapter) {
        return new ListAdapterWrapper(adapter);
    }

    public SearchPresenter newSearchPresenter(SearchEdit searchEdit) {
        return subscribed(new SearchPresenter(searchEdit, this));
    }

    public TopToolbarPresenter newTopToolbarPresenter(ViewGroup toolbar) {
        // Builds and subscribes a notification button presenter for the same toolbar view first,
        // so both presenters are recorded and released together.
        return subscribed(new TopToolbarPresenter(toolbar, controller, newNotificationButtonPresenter(toolbar)));
    }

    public BottomToolbarPresenter newBottomToolbarPresenter(ViewGroup toolbar) {
        return subscribed(new BottomToolbarPresenter(toolbar, controller, this));
    }

    public ShoppingButtonPresenter newShoppingButtonPresenter(TextView target) {
        // Only the button presenter is subscribed; the badge presenter inside it is not recorded.
        // The statistics service is built over the list registry.
        return subscribed(new ShoppingButtonPresenter(new ProductsStatsBadgePresenter(target, true), ProductsStatService.byLists(listRegistry)));
    }

    public CategoryCollectionPresenter newCategoryCollectionPresenter(ViewGroup container) {
        // Private presenter source that knows only Category: every CategoryPresenter it creates is
        // subscribed to this factory, and any other class yields null.
        EntityPresenterFactory entityPresenterFactory = new EntityPresenterFactory() {
            @Override
            public EntityPresenter newEntityPresenter(Class entityClass) {
                return entityClass.equals(Category.class) ? subscribed(new CategoryPresenter(ObjectFactory.this)) : null;
            }
        };
        return subscribed(new CategoryCollectionPresenter(container, new ObjectListAdapter2(entityPresenterFactory), categoryRegistry, this, globals));
    }

    /**
     * Gives the fragment the host activity only when that activity is an MvpAppCompatActivity.
     * Otherwise the fragment is returned without it.
     */
    private<T extends CommandReceiverDialogFragment> T inject(T fragment) {
        if (activity instanceof MvpAppCompatActivity)
            fragment.setActivity((MvpAppCompatActivity)activity);
        return fragment;
    }

    public CategoryEditDialog newCategoryEditDialog() {
        return inject(new CategoryEditDialog());
    }

    public CategoryDeleteDialog newCategoryDeleteDialog() {
        return inject(new CategoryDeleteDialog());
    }
	
	public ProductQuantityEditDialog newProductQuantityEditDialog() {
        return inject(new ProductQuantityEditDialog());
    }

    /**
     * A new untitled dialog each call, dismissable with back or a touch outside. The caller
     * supplies its content.
     */
    public Dialog newDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public ImeActionListener newImeActionListener(int imeActionId, ImeActionListener.Action action) {
        return new ImeActionListener(imeActionId, action);
    }

    public DrawerLayoutPresenter newDrawerLayoutPresenter(android.support.v4.widget.DrawerLayout drawerLayout) {
        return subscribed(new DrawerLayoutPresenter(drawerLayout, globals.newCurrencyProvider(), settings, this));
    }

    public HtmlImageGetter newHtmlImageGetter() {
        return new HtmlImageGetter(resources);
    }

    public ShareProductListDialog newShareProductListDialog() {
        return inject(new ShareProductListDialog());
    }

    public NotificationsDialog newNotificationsDialog() {
        // Unlike the other dialogs, this one is both injected and subscribed, so it also takes
        // part in release.
        return subscribed(inject(new NotificationsDialog()));
    }

    public NotificationButtonPresenter newNotificationButtonPresenter(View notificationButton) {
        return subscribed(new NotificationButtonPresenter(notificationButton, this, settings));
    }

    public RotateAnimator newRotateAnimator(View icon) {
        return new RotateAnimator(icon);
    }

    @Override
    public Validator<String> newEmailValidator() {
        return new EmailValidator();
    }

    @Override
    public Validator<String> newNotEmptyValidator() {
        return new NotEmptyValidator();
    }

    /**
     * The engine reads pages through the data source, shows them through a wrapped
     * EntityListAdapterCore that uses this factory for its presenters, and posts work through a
     * new UI handler.
     */
    public<T extends com.garranex.ini.domain.Entity> AutoLoadingEngine<T> newAutoLoadingEngine(Class<T> clazz, AbsListView absListView, AsyncDataSource<T> dataSource) {
        return new AutoLoadingEngine<T>(clazz, absListView, wrap(new EntityListAdapterCore<T>(this)),
                dataSource,
                GlobalFactory.instance().newUiHandler(),
            new QueryFactory() {
                @Override
                public<E> PageQuery<E> newPageQuery(Class<E> entityClass, AsyncDataSource.Page page) {
                    // The language is read from settings each time a query is built, so a change
                    // takes effect on the next page. For example, a page with skip 40 and count 20
                    // becomes PageQuery(entityClass, 40, 20, current language).
                    return new PageQuery<E>(entityClass, page.skip, page.count, settings.getLang());
                }
            }
        );
    }

    public MarketListCollectionPresenter newMarketListCollectionPresenter(View marketRoot) {
        return subscribed(new MarketListCollectionPresenter(marketRoot, this, globals.newToaster(), globals.newMarketListAsyncProvider()));
    }

    public ActivityTuner newActivityTuner(AppCompatActivity activity) {
        return new ActivityTuner(activity);
    }

    public MarketListDialogPresenter newMarketListDialog() {
        // Not subscribed, so release never reaches it.
        return new MarketListDialogPresenter(this, GlobalFactory.instance().getResources());
    }

    public PricePresenter newPricePresenter(TextView priceLabel) {
        return new PricePresenter(priceLabel, GlobalFactory.instance().getResources());
    }

    public MarketPreviewPresenter newMarketPreviewPresenter(View itemView) {
        // Private presenter source for the preview list: Category maps to a section presenter,
        // Product to a market product row, and String to the footer. Other classes yield null, and
        // none of these presenters is subscribed.
        EntityPresenterFactory entityPresenterFactory = new EntityPresenterFactory() {
            @Override
            public EntityPresenter newEntityPresenter(Class entityClass) {
                return entityClass.equals(Category.class) ? new CategorySectionPresenter(ObjectFactory.this)
                        : entityClass.equals(Product.class) ?
                            new MarketProductPresenter(new MarketProductItemViewImpl(activity), Product.class)
                        : entityClass.equals(String.class) ? new MarketListPreviewFooterPresenter(inflater)
                        : null;
            }
        };
        return new MarketPreviewPresenter(itemView, new PlainTextProductLoader(),
                new ObjectListAdapter2(entityPresenterFactory), this);
    }

    public Pager newPager(View searchNavigationLayout) {
        return subscribed(new Pager(searchNavigationLayout, this));
    }

    /**
     * The menu is inflated from resId under the popup menu theme. Setting the click listener on v
     * replaces any it already had, so a click on v only shows the menu. The caller still attaches
     * handling for item clicks.
     */
    public PopupMenu newPopupMenu(View v, int resId) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.Guava_ini_PopupMenu);
        final PopupMenu menu = new PopupMenu(wrapper, v);
        menu.inflate(resId);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.show();
            }
        });
        return menu;
    }

    public GridLayoutManager newGridLayoutManager(int columns) {
        return new GridLayoutManager(activity, columns);
    }

    public LinearLayoutManager newHorizontalLinearLayoutManager(boolean reverse) {
        return new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, reverse);
    }

    public ProductsStatsBadgePresenter newProductsStatsBadgePresenter(TextView created, boolean rightAligned) {
        return new ProductsStatsBadgePresenter(created, rightAligned);
    }

    public ProductListStatePainter newProductListStatePainter(TextView created) {
        return new ProductListStatePainter(created, this);
    }

    public NotificationsBadgePresenter newNotificationBadgePresenter(TextView badge) {
        // Subscribed so it can follow controller events. The badge counts come from the issue
        // registry.
        return subscribed(new NotificationsBadgePresenter(new BadgePresenter(badge), GlobalFactory.instance().getIssueRegistry()));
    }

    public ProductListDeleteDialog newProductListDeleteDialog() {
        return inject(new ProductListDeleteDialog());
    }

    public ProductListEditDialog newProductListEditDialog() {
        return inject(new ProductListEditDialog());
    }

    public SearchResultPresenter newSearchResultPresenter(ViewGroup container, int emptyResId) {
        return subscribed(new SearchResultPresenter(container, emptyResId, this));
    }

    public DrawerHeaderPresenter newDrawerHeaderPresenter(ViewGroup header) {
        return subscribed(new DrawerHeaderPresenter(header, GlobalFactory.instance().getAuth(), settings, resources, GlobalFactory.instance()));
    }

    public SyncButtonPresenter newSyncButtonPresenter(ViewGroup header) {
        return subscribed(new SyncButtonPresenter(header, settings, this));
    }

    public ListNotePresenter newListNotePresenter(ViewGroup view) {
        return subscribed(new ListNotePresenter(view));
    }

    /**
     * Builds the guide once, with its steps in the order lists, shopping, search. The three
     * buttons are looked up only on this first call, so the views must already be in the activity
     * layout by then.
     */
    public Guide getGuide() {
        if (guide == null) {
            guide = new Guide(settings, this)
                    .withStep(GuideSteps.showLists(activity.findViewById(R.id.lists_menu_btn)))
                    .withStep(GuideSteps.showShopping(activity.findViewById(R.id.shopping_menu_btn)))
                    .withStep(GuideSteps.showSearch(activity.findViewById(R.id.search_menu_btn)));
        }
        return guide;
    }

    public ShowcaseView.Builder newShowcaseViewBuilder(View.OnClickListener listener) {
        // The builder blocks all touches from reaching the views beneath while the showcase is
        // displayed. The caller finishes building and showing it.
        return new ShowcaseView.Builder(activity)
                .withNewStyleShowcase()
                .blockAllTouches()
                .setStyle(R.style.Guava_ini_ShowcaseView)
                .setOnClickListener(listener);
    }

    public AlphaAnimation newAlphaAnimation(float from, float to) {
        return new AlphaAnimation(from, to);
    }

    /**
     * Attaches a drag-and-drop callback to the recycler view and returns the helper.
     */
    public ItemTouchHelper newDragAndDropTouchHelper(RecyclerView recyclerView, ObjectListAdapter2 adapter,
                                                     boolean enableLongPressDrag, DragAndDropListener listener) {
        DragAndDropItemTouchHelperCallback callback = new DragAndDropItemTouchHelperCallback(adapter, listener, enableLongPressDrag);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        // The adapter receives the helper only when long-press drag is off; with long-press
        // enabled the adapter never gets it.
        if (!enableLongPressDrag)
            adapter.setItemTouchHelper(touchHelper);

        return touchHelper;
    }

    public GroupProductsByCategoryConverter newGroupProductsByCategoryConverter() {
        return new GroupProductsByCategoryConverter();
    }

    /**
     * GroupConverter receives the ProductStates values and a key function that maps each Product
     * to its state and anything else to null, with category grouping as its inner converter.
     */
    public Converter<List, List> newGroupProductsByStateConverter(final Specification<Product> productsSpecification) {
        final GroupConverter stateGrouper = new GroupConverter<>(ProductStates.class, ProductStates.values(), new Converter() {
            @Override
            public Object convert(Object obj) {
                return obj instanceof Product ? ((Product)obj).getState() : null;
            }
        }, new GroupProductsByCategoryConverter());

        // Walks the grouped output in order and replaces each ProductStates marker with a
        // ProductSection that carries the specification. Other items pass through unchanged.
        // newEntityPresenter then turns each section into a StateSectionPresenter.
        return new Converter<List, List>() {
            @Override
            public List convert(List value) {
                List newItems = new ArrayList();
                for (Object o : stateGrouper.convert(value)) {
                    if (o instanceof ProductStates)
                        o = new ProductSection((ProductStates)o, productsSpecification);
                    newItems.add(o);
                }
                return newItems;
            }
        };
    }

    public SectionAnimator newSectionAnimator(ObjectListAdapter2 adapter) {
            return new SectionAnimator(adapter);
    }

    public FirstGroupHideService newFirstGroupHideService() {
            return new FirstGroupHideService();
    }

    public AuthorPresenter newAuthorPresenter(TextView authorField) {
            return new AuthorPresenter(authorField, resources);
    }

    /**
     * Members arrive as JSON and are turned into Member objects by the Member serializer. The
     * presenter also gets a UI handler and the socket connection, and it is subscribed.
     */
    public ListMembersPresenter newListMembersPresenter(ViewGroup wrapper) {
        Converter<JSONObject, Member> memberConverter = new Converter<JSONObject, Member>() {
            @Override
            public Member convert(JSONObject obj) {
                return globals.getSerializer(Member.class).fromJson(obj);
            }
        };
        return subscribed(new ListMembersPresenter(settings, this, globals.newMembersAsyncProvider(memberConverter),
                wrapper, globals.newUiHandler(), globals.getSocketConnection()));
    }

    public ObjectListAdapter2 newMembersAdapter() {
            return new ObjectListAdapter2(this);
    }

    /**
     * Same grouping pattern as the product state converter, keyed on MemberState, but without an
     * inner grouper. Each MemberState marker becomes a MemberSection, which newEntityPresenter
     * renders with MemberStateSectionPresenter.
     */
    public Converter<List, List> newGroupMembersByStateConverter() {
        final GroupConverter stateGrouper = new GroupConverter<>(MemberState.class, MemberState.values(), new Converter() {
            @Override
            public Object convert(Object obj) {
                return obj instanceof Member ? ((Member)obj).getState() : null;
            }
        });

        return new Converter<List, List>() {
            @Override
            public List convert(List value) {
                List newItems = new ArrayList();
                for (Object o : stateGrouper.convert(value)) {
                    if (o instanceof MemberState)
                        o = new MemberSection((MemberState)o);
                    newItems.add(o);
                }
                return newItems;
            }
        };
    }

    public ExternalIntentService newExternalIntentService() {
        return new ExternalIntentService();
    }

    public ProgressBarPresenter newProgressBarPresenter(ViewGroup header) {
        return subscribed(new ProgressBarPresenter(header));
    }

    public ProductEditDialog newProductEditDialog() {
            return inject(new ProductEditDialog());
    }

    /**
     * Fills a new DisplayMetrics from the default display on every call, so it reflects the
     * display at the time of the call.
     */
    public DisplayMetrics getActivityMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public PickImageService newPickImageService(ImagePickerListener callback) {
            return subscribed(new PickImageService(activity, callback));
    }

    /**
     * Created and subscribed on the first call, then reused. The cast needs the current layout to
     * hold an AdView with the id adView.
     */
    public AdMobService getAdMobService() {
        if (adMobService == null)
            adMobService = subscribed(new AdMobService((AdView)activity.findViewById(R.id.adView), activity, settings));
        return adMobService;
    }

    /**
     * Each call also creates and subscribes a new rewarded video service through
     * newRewardedVideoService.
     */
    public PremiumPresenter newPremiumPresenter(ViewGroup root) {
            return subscribed(new PremiumPresenter(root, globals.getPurchaseService(), controller, globals.newToaster(),
                    settings, newRewardedVideoService(), globals.newSubscriptionForVideoService(), resources, globals.getTracker()));
    }

    public ProductImageEditorFragment newProductImageEditor() {
        return inject(new ProductImageEditorFragment());
    }

    public RewardedVideoService newRewardedVideoService() {
            return subscribed(new RewardedVideoService(activity, settings));
    }

    public ProductListHeightProcessor newProductListHeightProcessor() {
            // getDimension returns pixels as a float, and the cast truncates it: 120.75 becomes
            // 120.
            return new ProductListHeightProcessor((int)resources.getDimension(R.dimen.product_list_tile_height));
    }

    /**
     * The dialog is injected like the others but returned only as a CommandReceiver.
     */
    public CommandReceiver newProductsDeleteDialog() {
            return inject(new ProductsDeleteDialog());
    }

    /**
     * Wraps the activity window, which the service uses to paint the status bar.
     */
    public StatusBarPaintService newStatusBarPaintService() {
        return new StatusBarPaintService(activity.getWindow());
    }
}
