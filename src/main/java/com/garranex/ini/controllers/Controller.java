/*
 * Central coordinator of the app. Screens and services hand themselves to regListener, which files
 * each object into typed listener lists by the interfaces it implements. Actions such as saving,
 * deleting, bulk state changes, sign-in, purchases and search first update the registries or
 * settings, then fan out a typed event through a notify overload, which posts delivery to the UI
 * thread and skips presenters whose view is hidden. A stack of pushed activities decides which
 * activity backs dialogs, image picking and the purchase service. init must run with an activity
 * to bind the auth service, restore the saved page and run the registered Initializables.
 */
package com.garranex.ini.controllers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.garranex.ini.AppSettingsIntent;
import com.garranex.ini.ApplicationAction;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.CategoriesActivity;
import com.garranex.ini.Converter;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.ListNoteActivity;
import com.garranex.ini.MarketActivity;
import com.garranex.ini.PremiumActivity;
import com.garranex.ini.R;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.commands.DeleteCommand;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.SortByProductAndCategoryRanks;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Account;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Invitation;
import com.garranex.ini.domain.IssueEntity;
import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.Message;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductBlank;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.dto.Instance;
import com.garranex.ini.dto.News;
import com.garranex.ini.messaging.ProductListMessageBuilder;
import com.garranex.ini.messaging.SendingMessage;
import com.garranex.ini.presenters.ContextWrapper;
import com.garranex.ini.presenters.DrawerLayoutPresenter;
import com.garranex.ini.presenters.Editor;
import com.garranex.ini.presenters.MarketList;
import com.garranex.ini.presenters.MarketListDialogPresenter;
import com.garranex.ini.presenters.ObjectFactory;
import com.garranex.ini.presenters.Presenter;
import com.garranex.ini.presenters.ProgressBarPresenter;
import com.garranex.ini.presenters.SearchAction;
import com.garranex.ini.presenters.SearchListener;
import com.garranex.ini.presenters.Toaster;
import com.garranex.ini.services.ActivityResultListener;
import com.garranex.ini.services.AppStateRepository;
import com.garranex.ini.services.AuthService;
import com.garranex.ini.services.ImagePickerService;
import com.garranex.ini.services.ProcessError;
import com.garranex.ini.services.RequestPermissionListener;
import com.garranex.ini.services.State;
import com.garranex.ini.services.Subscription;
import com.garranex.ini.services.Tracker;
import com.garranex.ini.services.TrackerEvent;
import com.garranex.util.Strings;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Holds the shared navigation state (currentPage, openedList), the activity stack and the listener
 * registry; all other members either change that state or broadcast a change through the listener
 * lists.
 */
public class Controller {

    private static final String TAG = "Controller";

    private final ContextWrapper context;
    private final ApplicationSettings settings;
    private final Resources res;
    private final Auth auth;

    private final Registry<Product> productRegistry;
    private final Registry<Category> categoryRegistry;
    private final Registry<ProductList> listRegistry;
    private final Registry<Invitation> invitationRegistry;
    private final Registry<Message> messageRegistry;
    private final ImagePickerService imagePickerService;

    private final Toaster toaster;
    private final AppStateRepository stateRepository;
    private final Tracker tracker;
    private final GlobalFactory globals;

    /**
     * Single-slot collaborators filled by regListener and cleared by unregListeners; every use
     * checks them for null, so these features do nothing while no such presenter is registered.
     */
    private DrawerLayoutPresenter drawer;
    private ProgressBarPresenter progressBarPresenter;
    /**
     * Replaced on each init because it is built for a specific activity; syncOn falls back to
     * AUTH_FAILED while it is still null.
     */
    private AuthService authService;
    /**
     * Non-null only while currentPage is OPENED_LIST: openList sets both together, and select
     * clears this for any other page.
     */
    private ProductList openedList;
    /**
     * Rebound by push and pop to a purchase service built for the activity on top of the stack, so
     * buy calls go through whichever activity is in front.
     */
    private ProxyPurchaseService purchaseService;

    /**
     * One object may sit in several of these lists at once, because regListener tests every
     * interface independently.
     */
    private final List<PageSelectListener> selectListeners = new ArrayList<>();
    private final List<ListOpenListener> openListeners = new ArrayList<>();
    private final List<ProductChangeListener> productListeners = new ArrayList<>();
    private final List<CategoryChangeListener> categoryListeners = new ArrayList<>();
    private final List<ProductListChangeListener> listListeners = new ArrayList<>();
    private final List<SyncActionListener> syncListeners = new ArrayList<>();
    private final List<IssueChangeListener> issueListeners = new ArrayList<>();
    private final List<SearchListener> searchListeners = new ArrayList<>();
    private final List<MarketActionListener> marketListeners = new ArrayList<>();
    private final List<ConnectionActionListener> connectionListeners = new ArrayList<>();
    private final List<MarketListChangeListener> marketListListeners = new ArrayList<>();
    private List<SubscriptionChangeListener> subscriptionListeners = new ArrayList<>();
    private List<CreditChangeListener> creditListeners = new ArrayList<>();
    private final List<ActivityResultListener> activityListeners = new ArrayList<>();

    /**
     * init calls init on each of these and release calls release on each, in registration order.
     */
    private final List<Initializable> initializables = new ArrayList<>();
    private final List<Releasable> releasables = new ArrayList<>();
    private final List<ApplicationListener> applicationListeners = new ArrayList<>();
    private final List<RequestPermissionListener> requestPermissionListeners = new ArrayList<>();

    /**
     * Activities in the order push received them; the top one backs factory(), image picking and
     * the purchase service.
     */
    private final Stack<Activity> activities = new Stack<>();
    /**
     * Products moved out of the cart by the latest doneProducts call; each new call replaces the
     * previous set.
     */
    private final List<Product> doneProducts = new ArrayList<>();

    /**
     * True only while init runs, so the select call made there restores the saved page without
     * writing it back to settings.
     */
    private boolean initialization = false;
    /**
     * Starts at HOME until init restores the saved page.
     */
    private Page currentPage = Page.HOME;

    /**
     * Pulls every collaborator from the global factory once; the toaster and image picker are
     * newly created per controller, the rest are fetched.
     */
    public Controller(GlobalFactory globals) {
        this.globals = globals;
        this.context = globals.getContext();
        this.settings = globals.getSettings();
        this.res = globals.getResources();
        this.auth = globals.getAuth();
        this.productRegistry = globals.getProductRegistry();
        this.categoryRegistry = globals.getCategoryRegistry();
        this.listRegistry = globals.getListsRegistry();
        this.invitationRegistry = globals.getInvitationRegistry();
        this.messageRegistry = globals.getMessageRegistry();
        this.toaster = globals.newToaster();
        this.purchaseService = globals.getPurchaseService();
        this.stateRepository = globals.getStateRepository();
        this.tracker = globals.getTracker();
        this.imagePickerService = globals.newImagePickerService();
        // The image picker is registered like any other listener, so it gets activity results and
        // permission results through notify.
        regListener(imagePickerService);
    }

    /**
     * Adds the object to every list whose interface it implements; registering the same object
     * twice adds it twice and it is then notified twice per event. For the drawer and progress bar
     * presenters the latest registration replaces the previous one.
     */
    public void regListener(Object listener) {
        if (listener instanceof ProductChangeListener) productListeners.add((ProductChangeListener) listener);
        if (listener instanceof CategoryChangeListener) categoryListeners.add((CategoryChangeListener) listener);
        if (listener instanceof ProductListChangeListener) listListeners.add((ProductListChangeListener) listener);
        if (listener instanceof SyncActionListener) syncListeners.add((SyncActionListener) listener);
        if (listener instanceof IssueChangeListener) issueListeners.add((IssueChangeListener) listener);
        if (listener instanceof SearchListener) searchListeners.add((SearchListener) listener);
        if (listener instanceof PageSelectListener) selectListeners.add((PageSelectListener) listener);
        if (listener instanceof ListOpenListener) openListeners.add((ListOpenListener) listener);
        if (listener instanceof Initializable) initializables.add((Initializable) listener);
        if (listener instanceof Releasable) releasables.add((Releasable) listener);
        if (listener instanceof MarketActionListener) marketListeners.add((MarketActionListener) listener);
        if (listener instanceof ConnectionActionListener) connectionListeners.add((ConnectionActionListener) listener);
        if (listener instanceof MarketListChangeListener) marketListListeners.add((MarketListChangeListener) listener);
        if (listener instanceof SubscriptionChangeListener) subscriptionListeners.add((SubscriptionChangeListener) listener);
        if (listener instanceof CreditChangeListener) creditListeners.add((CreditChangeListener) listener);
        if (listener instanceof ActivityResultListener) activityListeners.add((ActivityResultListener) listener);
        if (listener instanceof ApplicationListener) applicationListeners.add((ApplicationListener) listener);
        if (listener instanceof RequestPermissionListener) requestPermissionListeners.add((RequestPermissionListener) listener);
        if (listener instanceof DrawerLayoutPresenter) drawer = (DrawerLayoutPresenter) listener;
        if (listener instanceof ProgressBarPresenter) progressBarPresenter = (ProgressBarPresenter) listener;
    }

    /**
     * Removes every listed object from all lists; ArrayList.removeAll drops all occurrences, so a
     * duplicate registration is fully undone. The raw List type lets callers pass presenters of
     * mixed types.
     */
    public void unregListeners(List listeners) {
        Log.d(TAG, "unregListeners: " + listeners.size());
        productListeners.removeAll(listeners);
        categoryListeners.removeAll(listeners);
        listListeners.removeAll(listeners);
        syncListeners.removeAll(listeners);
        issueListeners.removeAll(listeners);
        searchListeners.removeAll(listeners);
        selectListeners.removeAll(listeners);
        openListeners.removeAll(listeners);
        initializables.removeAll(listeners);
        releasables.removeAll(listeners);
        marketListeners.removeAll(listeners);
        connectionListeners.removeAll(listeners);
        marketListListeners.removeAll(listeners);
        subscriptionListeners.removeAll(listeners);
        creditListeners.removeAll(listeners);
        activityListeners.removeAll(listeners);
        applicationListeners.removeAll(listeners);
        requestPermissionListeners.removeAll(listeners);

        // Drawer and progress bar are cleared only if the exact registered instance is among the
        // removed objects.
        if (listeners.contains(drawer)) drawer = null;
        if (listeners.contains(progressBarPresenter)) progressBarPresenter = null;
    }

    /**
     * Order matters: the auth service is bound first so syncOn can use it, the saved page is
     * selected before Initializables run so they see the right currentPage, and sync starts last.
     */
    public void init(Activity activity) {
        Log.d(TAG, "Initialize...");
        initialization = true;
        // The previous auth service is unregistered first, otherwise it would keep receiving
        // activity results after the activity is replaced.
        if (authService != null) unregListeners(Collections.singletonList(authService));
        regListener(authService = globals.newAuthService(activity));
        // Runs with initialization set, so select notifies page listeners and logs the tracker
        // event but does not save the page again.
        select(settings.getSelectedPage());
        for (Initializable initializable : initializables) {
            initializable.init();
        }
        // Sync resumes automatically only if the user left it on; the outcome arrives as a
        // SyncAction event.
        if (settings.isSyncOn()) syncOn();
        initialization = false;
    }

    /**
     * Lets each Releasable free its resources, then forgets all activities so no stale activity is
     * used by factory() or image picking.
     */
    public void release() {
        for (Releasable releasable : releasables) {
            releasable.release();
        }
        // The purchase service is not reset here; only pop resets it.
        activities.clear();
    }

    /**
     * Every new foreground activity gets a fresh purchase service, replacing the one bound to the
     * activity below.
     */
    public void push(Activity activity) {
        Log.d(TAG, "Push Activity " + activity.getClass().getSimpleName());
        activities.push(activity);
        purchaseService.set(globals.newGooglePurchaseService(activity));
    }

    /**
     * Pops only when the given activity is the current top; an out-of-order pop is logged and
     * leaves the stack and purchase service untouched.
     */
    public void pop(Activity activity) {
        Log.d(TAG, "Pop Activity " + activity.getClass().getSimpleName());
        if (!activities.empty() && activities.peek().equals(activity)) {
            activities.pop();
            // The old binding is dropped before any rebinding, so when the stack becomes empty no
            // purchase service stays attached to a finished activity.
            purchaseService.reset();
            // The activity now in front gets a purchase service bound to it again.
            if (!activities.empty()) purchaseService.set(globals.newGooglePurchaseService(activities.peek()));
        }
        else {
            Log.w(TAG, "Cannot pop Activity " + activity.getClass().getSimpleName());
        }
    }

    /**
     * Builds a log label such as "MyPresenter@1a2b3c" from the simple class name and the hex hash
     * code.
     */
    private static <L> String nameOf(L listener) {
        return listener.getClass().getSimpleName() + "@" + Integer.toHexString(listener.hashCode());
    }
    @SafeVarargs
    private static <L, A, T> void log(L listener, A action, T... items) {
        // Logs listener, action class and constant, and the item count; for example a DELETED
        // ProductAction with one product logs "items 1", and calls without items log 0.
        Log.d(TAG, String.format("Notify %s with %s.%s items %s", nameOf(listener), action.getClass().getSimpleName(), action, items.length));
    }

    /**
     * Each typed notify overload follows the same pattern: wrap the listener call in a Procedure
     * and hand it to notifyOnUi, so delivery happens later on the UI thread, not inside the
     * caller.
     */
    public void notify(final ProductAction action, final Product... items) {
        notifyOnUi(productListeners, new Procedure<ProductChangeListener>() {
            @Override
            public void execute(ProductChangeListener listener) {
                log(listener, action, items);
                listener.onProductChange(action, items);
            }
        });
    }

    public void notify(final ProductListAction action, final ProductList... items) {
        notifyOnUi(listListeners, new Procedure<ProductListChangeListener>() {
            @Override
            public void execute(ProductListChangeListener listener) {
                log(listener, action, items);
                listener.onProductListChange(action, items);
            }
        });
    }

    public void notify(final CategoryAction action, final Category... items) {
        notifyOnUi(categoryListeners, new Procedure<CategoryChangeListener>() {
            @Override
            public void execute(CategoryChangeListener listener) {
                log(listener, action, items);
                listener.onCategoryChange(action, items);
            }
        });
    }

    public void notify(final SyncAction action, final Account... items) {
        notifyOnUi(syncListeners, new Procedure<SyncActionListener>() {
            @Override
            public void execute(SyncActionListener listener) {
                log(listener, action, items);
                listener.onSyncEvent(action, items);
            }
        });
    }

    public void notify(final IssueAction action, final IssueEntity... items) {
        notifyOnUi(issueListeners, new Procedure<IssueChangeListener>() {
            @Override
            public void execute(IssueChangeListener listener) {
                log(listener, action, items);
                listener.onIssueChange(action, items);
            }
        });
    }

    public void notify(final SearchAction action, final Query... items) {
        notifyOnUi(searchListeners, new Procedure<SearchListener>() {
            @Override
            public void execute(SearchListener listener) {
                log(listener, action, items);
                listener.onSearch(action, items);
            }
        });
    }

    public void notify(final ConnectionAction action) {
        notifyOnUi(connectionListeners, new Procedure<ConnectionActionListener>() {
            @Override
            public void execute(ConnectionActionListener listener) {
                log(listener, action);
                listener.onConnectionEvent(action);
            }
        });
    }

    public void notify(final MarketAction action) {
        notifyOnUi(marketListeners, new Procedure<MarketActionListener>() {
            @Override
            public void execute(MarketActionListener listener) {
                log(listener, action);
                listener.onMarketEvent(action);
            }
        });
    }

    public void notify(final MarketListAction action, final MarketList... items) {
        notifyOnUi(marketListListeners, new Procedure<MarketListChangeListener>() {
            @Override
            public void execute(MarketListChangeListener listener) {
                log(listener, action, items);
                listener.onMarketListChange(action, items);
            }
        });
    }

    public void notify(final SubscriptionAction action, final Subscription... items) {
        notifyOnUi(subscriptionListeners, new Procedure<SubscriptionChangeListener>() {
            @Override
            public void execute(SubscriptionChangeListener listener) {
                log(listener, action, items);
                listener.onSubscriptionChange(action, items);
            }
        });
    }

    /**
     * Unlike the other overloads this one calls listeners directly on the calling thread and does
     * not skip hidden presenters, so results reach listeners before the method returns.
     */
    public void notify(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : activityListeners) {
            Log.d(TAG, String.format("Notify %s with items %s", nameOf(listener), Strings.join(", ", requestCode, resultCode, data)));
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void notify(final CreditAction action) {
        notifyOnUi(creditListeners, new Procedure<CreditChangeListener>() {
            @Override
            public void execute(CreditChangeListener listener) {
                log(listener, action);
                listener.onCreditChange(action);
            }
        });
    }

    /**
     * Logs the opening with the tracker before showing the list in the given dialog.
     */
    public void showMarketList(MarketListDialogPresenter dialog, MarketList list) {
        tracker.logEvent(TrackerEvent.OPEN_MARKET_LIST, list);
        dialog.show(list);
    }

    /**
     * The purchase result is handled by the listener from the global factory, not here; consume is
     * the step that announces a bought list.
     */
    public void buyMarketList(MarketList list) {
        Log.d(TAG, "Buying MarketList " + list);
        tracker.logEvent(TrackerEvent.BUY_MARKET_LIST, list);
        purchaseService.buy(list, globals.newMarketListPurchaseServiceListener());
    }

    /**
     * Broadcasts BOUGHT so market list listeners can react to the installed list.
     */
    public void consume(MarketList list) {
        Log.d(TAG, "Consuming MarketList " + list);
        tracker.logEvent(TrackerEvent.INSTALL_MARKET_LIST, list);
        notify(MarketListAction.BOUGHT, list);
    }

    public void buySubscription(Subscription subscription) {
        Log.d(TAG, "Buying Subscription " + subscription.id);
        purchaseService.buy(subscription, globals.newSubscriptionPurchaseListener());
    }

    /**
     * Starts an asynchronous job: the progress bar is shown here and hidden only by processFailed
     * or showListInstalledNotification.
     */
    public void process(String url) {
        Log.d(TAG, "Processing url " + url);
        // The query carries the current language setting along with the url.
        UrlQuery query = new UrlQuery(url, settings.getLang());
        tracker.logEvent(TrackerEvent.PROCESS, query);
        showProgress();
        globals.getSocketOutputController().process(query);
    }

    public void showListCopyNotification() {
        toaster.show(R.string.msg_list_was_copied);
    }

    /**
     * Builds a new factory on the top activity each call; java.util.Stack.peek throws
     * EmptyStackException when no activity has been pushed.
     */
    public ObjectFactory factory() {
        return new ObjectFactory(activities.peek());
    }

    /**
     * The category dialogs receive a command object (edit, create, delete) that tells them which
     * operation to run on the category.
     */
    public void edit(Category category) {
        factory().newCategoryEditDialog().receive(new EditCommand<>(category));
    }

    public void add(Category category){
        factory().newCategoryEditDialog().receive(new CreateCommand<>(category));
    }

    public void delete(Category category) {
        factory().newCategoryDeleteDialog().receive(new DeleteCommand<>(category));
    }

    /**
     * Back handling closes at most one thing: an open drawer wins, and only if no drawer was open
     * is an opened list closed; returns false when neither was open.
     */
    public boolean back() {
        return closeDrawer() || closeList();
    }

    /**
     * Uses the raw Procedure type because the listener is cast inside; only ORIENTATION_CHANGED is
     * dispatched, any other action reaches listeners as a no-op.
     */
    public void notify(final ApplicationAction action) {
        notifyOnUi(applicationListeners, new Procedure() {
            @Override
            public void execute(Object listener) {
                if (action == ApplicationAction.ORIENTATION_CHANGED) {
                    ((ApplicationListener) listener).onOrientationChanged();
                }
            }
        });
    }

    /**
     * Forwards a permission request result unchanged to every registered permission listener on
     * the UI thread.
     */
    public void notify(final int requestCode, final String[] permissions, final int[] grantResults) {
        notifyOnUi(requestPermissionListeners, new Procedure<RequestPermissionListener>() {
            @Override
            public void execute(RequestPermissionListener listener) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
    }

    /**
     * Either id may be set; with both set, the saved list is opened first and then the product's
     * own list is opened and its image editor shown. Ids that no longer match a stored entity are
     * ignored.
     */
    public void restore(State state) {
        Log.d(TAG, String.format("Restoring app state %s", state));
        if (state.listId != null) {
            List<ProductList> lists = listRegistry.get(EntitySpecifications.byId(state.listId), Sorters.unsorted());
            // Only the first match is used; lookups by id are not sorted.
            if (!lists.isEmpty()) openList(lists.get(0));
        }
        if (state.productId != null) {
            List<Product> products = productRegistry.get(EntitySpecifications.byId(state.productId), Sorters.unsorted());
            if (!products.isEmpty()) {
                Product product = products.get(0);
                // The product's list is opened first so the image editor appears over the list the
                // product belongs to.
                openList(product.getList());
                openProductImageEditor(product);
            }
        }
    }

    /**
     * Fetches the repository from globals on each call instead of using the stateRepository field;
     * both come from the same factory.
     */
    public void store(State state) {
        globals.getStateRepository().save(state);
    }

    /**
     * Saves a State holding only the product id before opening the editor, so restore can reopen
     * this editor for the same product later.
     */
    public void openProductImageEditor(Product product) {
        State state = new State();
        state.productId = product.getId();
        store(state);
        factory().newProductImageEditor().receive(new EditCommand<>(product));
    }

    /**
     * The picker is pointed at the current top activity on each call, since the picker result has
     * to come back to the activity in front; the Bitmap arrives through the returned Observable.
     */
    public Observable<Bitmap> openCamera() {
        imagePickerService.setActivity(activities.peek());
        return imagePickerService.pickFromCamera();
    }

    public Observable<Bitmap> openGallery() {
        imagePickerService.setActivity(activities.peek());
        return imagePickerService.pickFromGallery();
    }

    /**
     * Logs the rewarded video event before the reward service grants the reward.
     */
    public void reward() {
        tracker.logEvent(TrackerEvent.REWARDED_VIDEO_REWARD);
        globals.getRewardService().reward();
    }

    /**
     * Callback used by notifyOnUi to call one listener with captured arguments.
     */
    private interface Procedure<T> {
        void execute(T listener);
    }

    /**
     * Copies nothing: the runnable iterates the live list when it runs, so listeners registered or
     * removed before then are included or skipped accordingly.
     */
    @SuppressWarnings("unchecked")
    private <T> void notifyOnUi(final List<T> listeners, final Procedure proc) {
        Runnable runnable = new Runnable() {
            public void run() {
                for (T listener : listeners) {
                    // Presenters whose view is hidden are not notified
                    if (listener instanceof Presenter && !((Presenter) listener).getView().isShown()) {
                        Log.v(TAG, "Skip " + listener);
                    }
                    else proc.execute(listener);
                }
            }
        };
        // Always posts, even when already on the UI thread, so delivery never happens
        // synchronously inside the caller.
        runOnUi(runnable);
    }

    /**
     * A new UI handler is taken from globals for each post.
     */
    private void runOnUi(Runnable runnable) {
        globals.newUiHandler().post(runnable);
    }

    /**
     * Three paths: an account that can log in and is complete is announced straight away;
     * otherwise sign-in goes through the auth service with AuthResultReceiver handling the answer;
     * with no auth service yet, failure is reported.
     */
    public void syncOn() {
        Log.d(TAG, "Sync on");
        if (auth.canLogin() && auth.isComplete()) {
            notify(SyncAction.AUTH_LOG_IN, auth.getAccount());
        }
        else if (authService != null) {
            authService.signIn(new AuthResultReceiver());
        }
        else {
            notify(SyncAction.AUTH_FAILED);
        }
    }

    /**
     * Only the saved flag is turned off and AUTH_LOG_OUT broadcast; the token is left as it is,
     * unlike authFailed.
     */
    public void syncOff() {
        Log.d(TAG, "Sync off");
        settings.saveSyncState(false);
        notify(SyncAction.AUTH_LOG_OUT);
    }

    /**
     * Persists sync on before storing the token, then broadcasts the account read back from auth
     * after the token is set.
     */
    public void authSuccess(String token) {
        Log.d(TAG, "Auth success");
        settings.saveSyncState(true);
        auth.setToken(token);
        notify(SyncAction.AUTH_SUCCEED, auth.getAccount());
    }

    /**
     * Clears both the saved sync flag and the token so the next syncOn cannot take the direct
     * log-in path with it.
     */
    public void authFailed() {
        Log.d(TAG, "Auth failed");
        settings.saveSyncState(false);
        auth.resetToken();
        notify(SyncAction.AUTH_FAILED);
    }

    /**
     * The product built from the blank may point to a new list or category; these are saved first,
     * each with an ADDED event, so the product refers to stored entities before the editor gets
     * it.
     */
    public void create(ProductBlank blank, Editor<Product> editor) {
        Log.d(TAG, String.format("Create product with name '%s'", blank));
        Product product = globals.newDomainFactory().newProduct(blank);
        if (!product.getList().hasId()) save(product.getList(), ProductListAction.ADDED);
        if (!product.getCategory().hasId()) save(product.getCategory(), CategoryAction.ADDED);
        editor.edit(product);
    }

    public void edit(Product product, Editor<Product> editor) {
        Log.d(TAG, String.format("Edit product '%s'", product));
        editor.edit(product);
    }

    /**
     * Single-product convenience; goes through the list overload, so listeners receive an array of
     * one.
     */
    public void save(Product product, ProductAction action) {
        save(Collections.singletonList(product), action);
    }

    /**
     * Each product is saved one by one, then a single event carries all of them; an empty list
     * still sends an event with zero items.
     */
    public void save(List<Product> products, ProductAction action) {
        Log.d(TAG, String.format("Save products '%s'", products));
        for (Product p : products) {
            productRegistry.save(p);
        }
        notify(action, products.toArray(new Product[]{}));
    }

    /**
     * Each single-entity save writes to its registry first and notifies afterwards, so listeners
     * read already stored data.
     */
    public void save(Category category, CategoryAction action) {
        Log.d(TAG, String.format("Save category '%s'", category));
        categoryRegistry.save(category);
        notify(action, category);
    }

    public void save(ProductList list, ProductListAction action) {
        Log.d(TAG, String.format("Save product list '%s'", list));
        listRegistry.save(list);
        notify(action, list);
    }

    /**
     * Invitations and messages share the issue listeners and both report EDITED.
     */
    public void save(Invitation invitation) {
        Log.d(TAG, String.format("Save invitation '%s'", invitation));
        invitationRegistry.save(invitation);
        notify(IssueAction.EDITED, invitation);
    }

    public void save(Message message) {
        Log.d(TAG, String.format("Save message '%s'", message));
        messageRegistry.save(message);
        notify(IssueAction.EDITED, message);
    }

    /**
     * Deletion also reports EDITED rather than a separate delete action, so issue listeners simply
     * reload.
     */
    public void delete(Message message) {
        Log.d(TAG, String.format("Delete message '%s'", message));
        messageRegistry.delete(message);
        notify(IssueAction.EDITED, message);
    }

    public void delete(final Product product) {
        delete(product, ProductAction.DELETED);
    }

    /**
     * The action is taken from the caller so the same deletion can be reported under a different
     * ProductAction.
     */
    public void delete(final Product product, ProductAction action) {
        Log.d(TAG, String.format("Delete product '%s'", product));
        productRegistry.delete(product);
        notify(action, product);
    }

    /**
     * With a target, the category's products are moved to it before the category is deleted; with
     * a null target nothing is moved.
     */
    public void delete(final Category category, final Category target) {
        Log.d(TAG, String.format("Delete category '%s'", category));
        List<Product> products = new ArrayList<>();
        if (target != null) {
            products = globals.newCategoryProductsService().moveProducts(category, target);
        }
        categoryRegistry.delete(category);
        // An EDITED event is sent only for products that actually moved, and before DELETED, so
        // listeners see the products under their new category first.
        if (products.size() > 0) {
            notify(ProductAction.EDITED, products.toArray(new Product[products.size()]));
        }
        notify(CategoryAction.DELETED, category);
    }

    /**
     * The registry delete runs on the task queue, off the UI thread; notification and the return
     * to HOME are posted back to the UI thread only after it finishes.
     */
    public void delete(final ProductList list) {
        Log.d(TAG, String.format("Delete list '%s'", list));
        globals.getTaskQueue().start(new Runnable() {
            @Override
            public void run() {
                listRegistry.delete(list);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Called through Controller.this because inside the anonymous Runnable a
                        // bare notify would resolve to Object.notify.
                        Controller.this.notify(ProductListAction.DELETED, list);
                        // Going back to HOME also clears openedList, which could still point at
                        // the deleted list.
                        select(Page.HOME);
                    }
                });
            }
        });
    }

    /**
     * The given spec is narrowed to products in the IN_CART state, so only products still in the
     * cart are marked done and remembered.
     */
    public void doneProducts(Specification<Product> spec) {
        Log.d(TAG, String.format("Done products %s", spec));
        List<Product> products = globals.newBulkProductsService().done(Specifications.and(spec, ProductSpecifications.products(ProductStates.IN_CART)));
        // Kept for undone, which puts them back in the cart.
        doneProducts.clear();
        doneProducts.addAll(products);
        notify(ProductAction.BULK_CHANGE, products.toArray(new Product[products.size()]));
    }

    /**
     * Reset and delete take the spec as given, unlike doneProducts, and are not recorded for
     * undone.
     */
    public void resetItems(Specification<Product> spec) {
        Log.d(TAG, String.format("Reset items %s", spec));
        List<Product> products = globals.newBulkProductsService().reset(spec);
        Log.w(TAG, String.format("Reset products %s", products.size()));
        notify(ProductAction.BULK_CHANGE, products.toArray(new Product[products.size()]));
    }

    public void deleteItems(Specification<Product> spec) {
        Log.d(TAG, String.format("Delete items %s", spec));
        List<Product> products = globals.newBulkProductsService().delete(spec);
        Log.w(TAG, String.format("Delete products %s", products.size()));
        notify(ProductAction.BULK_CHANGE, products.toArray(new Product[products.size()]));
    }

    /**
     * Restores only the set from the latest doneProducts call, then forgets it, so a second undone
     * does nothing.
     */
    public void undone() {
        Log.d(TAG, "Undone");
        if (!doneProducts.isEmpty()) {
            for (Product product : doneProducts) {
                // Each product is moved back to IN_CART and saved separately.
                product.switchStateTo(ProductStates.IN_CART);
                productRegistry.save(product);
            }
            doneProducts.clear();
        }
    }

    /**
     * Sharing needs sync; without it the drawer is opened instead of the invite dialog.
     */
    public void invite(Member member) {
        if (settings.isSyncOn()) factory().newShareProductListDialog().receive(new CreateCommand<>(member));
        else openDrawer();
    }

    /**
     * The member carries both the email and the target list; the member is added to the list and
     * the list saved with SHARED_CHANGED before the confirmation toast shows the email.
     */
    public void shareProductListWithFriend(Member member) {
        String email = member.getEmail();
        ProductList list = member.getList();
        Log.d(TAG, String.format("Share %s with %s", list, email));
        list.withMember(member);
        save(list, ProductListAction.SHARED_CHANGED);
        toaster.show(R.string.msg_invited, email);
    }

    /**
     * Products are sorted by product and category ranks so the sent text follows that order; the
     * text goes out through the messenger.
     */
    private void share(Specification<Product> spec, String subject, String title) {
        List<Product> products = productRegistry.get(spec, new SortByProductAndCategoryRanks());
        ProductListMessageBuilder builder = globals.newProductListMessageBuilder().withTitle(title).withSubject(subject);
        for (Product product : products) builder.addProduct(product);
        globals.newMessenger().sendText(builder.getMessage());
    }

    /**
     * The subject depends on the current page: the favorites title, the opened list name, or empty
     * for any other page.
     */
    public void shareItems(Specification<Product> spec) {
        Log.d(TAG, String.format("Share items of spec %s", spec));
        String subject = "";
        switch (currentPage) {
            // FAVORITES falls through into OPENED_LIST; there openedList is always null, because
            // select clears it for every page except OPENED_LIST, so the favorites title stays.
            case FAVORITES:
                subject = res.getString(R.string.title_favorites);
            case OPENED_LIST:
                if (openedList != null) subject = openedList.getName();
                break;
            default: break;
        }
        share(spec, subject, res.getString(R.string.title_send));
    }

    public void recommend() {
        Log.d(TAG, "Recommend");
        globals.newMessenger().sendText(globals.newTextMessageBuilder()
                .setTitle(R.string.msg_recommend_title)
                .addText(R.string.msg_recommend_text)
                .getMessage());
    }

    public void sendFeedback() {
        sendEmailToDevelopers(R.string.msg_feedback_subject, R.string.msg_feedback_text);
    }

    public void complain() {
        sendEmailToDevelopers(R.string.msg_complain_subject, R.string.msg_complain_text);
    }

    public void showPrivacy() {
        context.startUri(settings.getPrivacyUrl());
    }

    /**
     * Takes string resource ids for subject and body; the body gets a signature with app version,
     * OS version, manufacturer and model appended after a blank line.
     */
    private void sendEmailToDevelopers(int subject, int text) {
        try {
            Instance instance = settings.getInstance();
            String signature = res.getString(R.string.msg_email_signature,
                    instance.appVersionName, instance.osVersion, instance.manufacturer, instance.model);
            globals.newMessenger().sendEmail(new SendingMessage(
                    new String[] {res.getString(R.string.msg_feedback_to)},
                    res.getString(subject),
                    res.getString(text) + "\n\n" + signature));
        } catch (ContextWrapper.NoAppropriateMethodsException e) {
            // When no app can send the email, the failure is logged and the user gets a toast
            // instead of an exception.
            Log.w(TAG, e);
            toaster.show(R.string.msg_feedback_impossible);
        }
    }

    public void setupCategories() {
        Log.d(TAG, "Setup categories");
        tracker.logEvent(TrackerEvent.OPEN_CATEGORIES);
        context.startActivity(CategoriesActivity.class);
    }

    /**
     * The list id is passed to the note screen so it can load that list itself.
     */
    public void editNote(ProductList list) {
        context.startActivity(ListNoteActivity.class, list.getId());
    }

    public void rateOnGooglePlay() {
        Log.d(TAG, "Rate on Google Play");
        context.startUri(R.string.uri_on_google_play);
    }

    public void openDrawer() {
        Log.d(TAG, "Open drawer");
        if (drawer != null) drawer.open();
    }

    /**
     * Returns whether the drawer was open and has now been closed, which back() uses to decide
     * whether to close the list too.
     */
    public boolean closeDrawer() {
        Log.d(TAG, "Close drawer");
        boolean open = drawer != null && drawer.isOpen();
        if (open) drawer.close();
        return open;
    }

    /**
     * Returns true only when the page differs from the previous one; listeners are notified and
     * the tracker event logged even when it is the same page.
     */
    public boolean select(Page page) {
        Log.d(TAG, "Select page " + page);

        // Only pages with a matching OPEN_ tracker event are logged; for others the converter
        // returns null.
        TrackerEvent event = new PageTrackerEventConverter().convert(page);
        if (event != null) tracker.logEvent(event);

        boolean changed = page != currentPage;
        currentPage = page;
        // Leaving the opened-list page drops the reference to the open list.
        if (currentPage != Page.OPENED_LIST) {
            openedList = null;
        }
        // Outside init the choice is saved so the next init can restore it.
        if (!initialization) {
            settings.saveSelectedPage(page);
        }
        for (PageSelectListener listener : selectListeners) {
            listener.onPageSelect(page);
        }
        return changed;
    }

    /**
     * Closing a list means selecting HOME; returns false when no list page was shown.
     */
    public boolean closeList() {
        boolean listOpen = currentPage == Page.OPENED_LIST;
        if (listOpen) select(Page.HOME);
        return listOpen;
    }

    /**
     * Stores the sync date exactly as received.
     */
    public void updated(String date) {
        Log.d(TAG, "Updated with" + date);
        settings.setLastSyncDate(date);
    }

    /**
     * The market needs sync to be available; otherwise only a toast is shown.
     */
    public void openMarket() {
        Log.d(TAG, "Open Market");
        tracker.logEvent(TrackerEvent.OPEN_MARKET);
        if (settings.isSyncAvailable()) {
            context.startActivity(MarketActivity.class);
        } else {
            toaster.show(R.string.msg_open_market_impossible);
        }
    }

    public void openPremium() {
        Log.d(TAG, "Open Premium");
        context.startActivity(PremiumActivity.class);
    }

    public void openSettings() {
        context.startActivity(new AppSettingsIntent());
    }

    /**
     * Each message is saved, with its own issue event, before the news date is stored.
     */
    public void newsReceived(News news) {
        Log.d(TAG, String.format("Receive %s news", news.getItems().size()));
        for (Message message : news.getItems()) {
            save(message);
        }
        settings.setLastNewsDate(news.getDate());
    }

    /**
     * Opening a list does not go through select: no page tracker event, no saved page and no page
     * listeners, only list-open listeners and the OPEN_LIST tracker event.
     */
    public void openList(final ProductList list) {
        Log.d(TAG, String.format("Open list %s", list));
        tracker.logEvent(TrackerEvent.OPEN_LIST, list);
        // Listeners run before openedList and currentPage are updated, so during onListOpen they
        // still hold the previous values.
        for (ListOpenListener listener : openListeners) {
            listener.onListOpen(list);
        }
        openedList = list;
        currentPage = Page.OPENED_LIST;
    }

    public void searchStart() {
        Log.d(TAG, "Search start");
        tracker.logEvent(TrackerEvent.SEARCH);
        notify(SearchAction.START);
    }

    /**
     * Wraps the pattern in a product query that matches products like it; the search listeners run
     * it.
     */
    public void search(String pattern) {
        Log.d(TAG, String.format("Search `%s`", pattern));
        notify(SearchAction.SEARCH, new Query(Product.class, ProductSpecifications.productsLike(pattern)));
    }

    public void searchEnd() {
        Log.d(TAG, "Search end");
        notify(SearchAction.END);
    }

    public void shoppingEnd() {
        notify(MarketAction.CLOSED);
    }

    /**
     * Ends the job started by process: hides progress and shows the error message as a long
     * centered toast.
     */
    public void processFailed(ProcessError error) {
        Log.d(TAG, "Process failed");
        tracker.logEvent(TrackerEvent.PROCESS_FAILED, error);
        hideProgress();
        showToastOnUiThread(error.getMessage());
    }

    /**
     * Success counterpart of processFailed; the toast and the hiding of progress are both posted
     * to the UI thread.
     */
    public void showListInstalledNotification() {
        showToastOnUiThread(R.string.msg_order_completed);
        hideProgress();
    }

    /**
     * Shows a text message centered and long, unlike the resource-id overload, which uses the
     * toaster's defaults.
     */
    private void showToastOnUiThread(final String message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                toaster.show(message, Gravity.CENTER, Toast.LENGTH_LONG);
            }
        });
    }

    private void showToastOnUiThread(final int message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                toaster.show(message);
            }
        });
    }

    /**
     * Both progress helpers do nothing when no progress bar presenter is registered; otherwise the
     * change is posted to the UI thread.
     */
    private void showProgress() {
        if (progressBarPresenter != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    progressBarPresenter.showProgress();
                }
            });
        }
    }

    private void hideProgress() {
        if (progressBarPresenter != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    progressBarPresenter.hideProgress();
                }
            });
        }
    }

    /**
     * Maps a page to the tracker event named OPEN_ plus the page name, for example HOME to
     * OPEN_HOME.
     */
    private class PageTrackerEventConverter implements Converter<Page, TrackerEvent> {

        @Override
        public TrackerEvent convert(Page page) {
            TrackerEvent event = null;
            try {
                // Enum.valueOf throws IllegalArgumentException when no such constant exists; that
                // is caught so the result is null and nothing is logged.
                event = TrackerEvent.valueOf("OPEN_" + page.toString());
            } catch (IllegalArgumentException ignored) {
            }
            return event;
        }
    }

    /**
     * Receives the result of authService.signIn started by syncOn.
     */
    public class AuthResultReceiver implements AuthService.AuthServiceListener {

        @Override
        public void onSuccess(Account account) {
            Log.d(TAG, String.format("Google SignIn success with %s", account));
            // The signed-in account is stored in auth before AUTH_LOG_IN is broadcast, so
            // listeners see the new account.
            auth.use(account);
            Controller.this.notify(SyncAction.AUTH_LOG_IN, account);
        }

        @Override
        public void onFail() {
            Controller.this.notify(SyncAction.AUTH_FAILED);
        }
    }
}
