/*
 * Builds and holds the app's shared object graph: one SQLite helper, a set of layered entity
 * registries, the event Controller with its listeners, and, when sync is enabled, the socket-based
 * synchronizers. The constructor wires everything in dependency order and stores the registries in
 * a class-keyed map that get() serves, while the getters hand out those shared objects. The
 * new-prefixed methods build a fresh collaborator on each call, usually passing this factory, the
 * context or one of the shared registries. The socket, request engine and tracker are created
 * lazily on first request and then reused.
 */
package com.garranex.ini;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garranex.ini.controllers.AsyncDataProvider;
import com.garranex.ini.controllers.Auth;
import com.garranex.ini.controllers.CategoryAction;
import com.garranex.ini.controllers.CategoryChangeListener;
import com.garranex.ini.controllers.CommitBuilder;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.EntityDataCollector;
import com.garranex.ini.controllers.EntrySynchronizer;
import com.garranex.ini.controllers.ImageAsyncProvider;
import com.garranex.ini.controllers.MarketSynchronizer;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.controllers.ProductListChangeListener;
import com.garranex.ini.controllers.ProductPopulatedDataCollector;
import com.garranex.ini.controllers.ProxyPurchaseService;
import com.garranex.ini.controllers.RequestEngine;
import com.garranex.ini.controllers.SingleEntityDataCollector;
import com.garranex.ini.controllers.SocketConnection;
import com.garranex.ini.controllers.SocketEventBinder;
import com.garranex.ini.controllers.SocketOutputController;
import com.garranex.ini.controllers.StorageSynchronizer;
import com.garranex.ini.controllers.TaskQueue;
import com.garranex.ini.controllers.Updater;
import com.garranex.ini.db.CachingRegistryDecorator;
import com.garranex.ini.db.CategoryRegistryDecorator;
import com.garranex.ini.db.ChangeCollectionDataModifier;
import com.garranex.ini.db.ChangesRegistryDecorator;
import com.garranex.ini.db.CollectionDataModifier;
import com.garranex.ini.db.DaoBulkModifier;
import com.garranex.ini.db.DaoRegistry;
import com.garranex.ini.db.EntityInstaller;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.db.InMemoryRegistry;
import com.garranex.ini.db.IssueContentRegistryDecorator;
import com.garranex.ini.db.IssueTypeRegistryDecorator;
import com.garranex.ini.db.ORMLiteDbHelper;
import com.garranex.ini.db.ORMLiteQueryFactory;
import com.garranex.ini.db.ProductListRegistryDecorator;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.specs.CommitRegistry;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.EntityTypes;
import com.garranex.ini.domain.Invitation;
import com.garranex.ini.domain.Issue;
import com.garranex.ini.domain.IssueEntity;
import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.Message;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.dto.CategoryDto;
import com.garranex.ini.dto.EntityDto;
import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.dto.InvitationDto;
import com.garranex.ini.dto.MarketListDto;
import com.garranex.ini.dto.ProductDto;
import com.garranex.ini.dto.ProductListDto;
import com.garranex.ini.messaging.Messenger;
import com.garranex.ini.messaging.ProductListMessageBuilder;
import com.garranex.ini.messaging.TextMessageBuilder;
import com.garranex.ini.presenters.AsyncDataSource;
import com.garranex.ini.presenters.ContextWrapper;
import com.garranex.ini.presenters.MarketList;
import com.garranex.ini.presenters.Toaster;
import com.garranex.ini.services.AppStateRepository;
import com.garranex.ini.services.AuthService;
import com.garranex.ini.services.BitmapProvider;
import com.garranex.ini.services.BulkProductsService;
import com.garranex.ini.services.CategoryConverter;
import com.garranex.ini.services.CategoryProductsService;
import com.garranex.ini.services.CurrencyProvider;
import com.garranex.ini.services.FileUploadService;
import com.garranex.ini.services.FileUploader;
import com.garranex.ini.services.GooglePurchaseService;
import com.garranex.ini.services.GoogleSignInAuthService;
import com.garranex.ini.services.ImagePickerService;
import com.garranex.ini.services.InvitationConverter;
import com.garranex.ini.services.MarketListConverter;
import com.garranex.ini.services.MarketListPurchaseListener;
import com.garranex.ini.services.PriceStatsService;
import com.garranex.ini.services.ProductConverter;
import com.garranex.ini.services.ProductListConverter;
import com.garranex.ini.services.ProductListStatRegistryDecorator;
import com.garranex.ini.services.ProductsStatService;
import com.garranex.ini.services.PurchaseService;
import com.garranex.ini.services.RankingService;
import com.garranex.ini.services.RewardService;
import com.garranex.ini.services.Subscription;
import com.garranex.ini.services.SubscriptionForVideoService;
import com.garranex.ini.services.SubscriptionPurchaseListener;
import com.garranex.ini.services.SyncStateService;
import com.garranex.ini.services.Tracker;
import com.garranex.ini.services.UploadService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the serializer, DTO-builder and registry-lookup factory roles at once, so
 * collaborators such as SocketOutputController, ProductConverter and CommitRegistry receive this
 * same object for any of them.
 */
public class GlobalFactory implements JsonSerializerFactory, DtoBuilderFactory, RegistryFactory {
    private static final String TAG = "GlobalFactory";

    /**
     * Set only by create(); each call to create() replaces it, and instance() returns null until
     * create() has run.
     */
    private static GlobalFactory instance;

    private final Context context;
    private final Resources resources;
    private final ApplicationSettings settings;
    private final Auth auth;
    private final ORMLiteDbHelper dbHelper;

    private Socket socket;

    /**
     * Keyed by entity class and filled once at the end of registry setup in the constructor; get()
     * reads it and fails for any class not put here.
     */
    private final Map<Class, Registry> registries = new HashMap<>();
    private final DaoRegistry<Change> changeRegistry;

    /**
     * Change-tracking layer placed directly over the product DAO with no cache between them; it is
     * handed to BulkProductsService alongside the cached productRegistry.
     */
    private ChangesRegistryDecorator<Product> productRegistryNoCache;
    /**
     * Cache over the product DAO without change tracking; the listeners registered in the
     * constructor call resetCache() on it, and newUpdater() hands it to the Updater.
     */
    private CachingRegistryDecorator<Product> productRegistryNoChanges;
    private final Registry<Product> productRegistry;

    final Registry<Category> categoryRegistry;

    private final Registry<Category> categoryRegistryNoChanges;

    final Registry<ProductList> listRegistry;

    private final Registry<ProductList> listRegistryNoChanges;

    private final Registry<Invitation> invitationRegistryNoChanges;
    final Registry<Invitation> invitationRegistry;

    private final Registry<Message> messageRegistry;

    private final Registry<IssueEntity> issueRegistry;

    private AppStateRepository stateRepository;

    private ProxyPurchaseService purchaseService;

    private Tracker tracker;

    private RequestEngine requestEngine;

    private final TaskQueue taskQueue;

    private final Controller controller;

    /**
     * Builds a new factory and makes it the one instance() returns; earlier instances are not
     * reused.
     */
    public static GlobalFactory create(Context c, SharedPreferences settings) {
        instance = new GlobalFactory(c, settings);
        return instance;
    }

    public static GlobalFactory instance() {
        return instance;
    }

    public static ProductList openedList;

    private SocketConnection socketConnection;
    private SocketOutputController socketOutputController;
    private EntrySynchronizer entrySynchronizer;
    private MarketSynchronizer marketSynchronizer;
    private StorageSynchronizer storageSynchronizer;

    /**
     * Order matters here: dbHelper must exist before any registry or change modifier is built, the
     * product registries before the category and list stacks that take productRegistry, and all
     * registries before the Controller registers them as listeners.
     */
    public GlobalFactory(Context c, SharedPreferences preferences) {
        context = c;
        resources = c.getResources();
        settings = new ApplicationSettings(preferences, resources.getConfiguration(),this);
        auth = new Auth(c.getApplicationContext());
        auth.init();
        stateRepository = new AppStateRepository();
        // Obtains the ORMLite helper through OpenHelperManager on the application context; every
        // DaoRegistry and ChangeCollectionDataModifier below shares this one helper.
        dbHelper = OpenHelperManager.getHelper(c.getApplicationContext(), ORMLiteDbHelper.class);

        changeRegistry = new DaoRegistry<>(Change.class, dbHelper, new ORMLiteQueryFactory(dbHelper),false);
        DaoRegistry<Product> productDao = new DaoRegistry<>(Product.class, dbHelper, new ORMLiteQueryFactory(dbHelper),false);

        // Products get two stacks over one DAO: DAO plus change tracking (no cache), and DAO plus
        // cache plus change tracking, which is the public productRegistry; both record into the
        // same changeRegistry, and each change layer gets its own ChangeCollectionDataModifier.
        productRegistryNoCache = new ChangesRegistryDecorator<>(Product.class, productDao, changeRegistry, newChangeCollectionModifier(), dbHelper, settings);
        productRegistryNoChanges=new CachingRegistryDecorator<>(Product.class, productDao, Specifications.all());
        productRegistry = new ChangesRegistryDecorator<>(Product.class, productRegistryNoChanges , changeRegistry, newChangeCollectionModifier(), dbHelper, settings);

        // Category stack, built from the inside out: DAO, then a category decorator that also
        // reads productRegistry, then a cache, then change tracking; categoryRegistryNoChanges
        // keeps the cached layer beneath change tracking.
        CategoryRegistryDecorator categoryRegBase = new CategoryRegistryDecorator(new DaoRegistry<>(Category.class, dbHelper, new ORMLiteQueryFactory(dbHelper),true), productRegistry);
        CachingRegistryDecorator<Category> categoryReg = new CachingRegistryDecorator<>(Category.class, categoryRegBase, Specifications.all());
        categoryRegistry=new ChangesRegistryDecorator<>(Category.class, categoryReg, changeRegistry, newChangeCollectionModifier(), dbHelper, settings);
        categoryRegistryNoChanges=categoryReg;

        // newBulkProductsService() reads productRegistry, productRegistryNoCache and dbHelper, so
        // this call only works because those fields were assigned above.
        ProductListRegistryDecorator listRegBase = new ProductListRegistryDecorator(newBulkProductsService()
                , new DaoRegistry<>(ProductList.class, dbHelper, new ORMLiteQueryFactory(dbHelper),true));
        // List stack, built from the inside out: DAO, bulk-product decorator, cache, statistics
        // layer fed by product-based stats, then change tracking; listRegistryNoChanges keeps the
        // statistics layer and is also registered as a Controller listener.
        ProductsStatService statsForList = ProductsStatService.byProducts(productRegistry);
        CachingRegistryDecorator<ProductList> listRegDeco = new CachingRegistryDecorator<>(ProductList.class, listRegBase,Specifications.all());
        ProductListStatRegistryDecorator listRegStat=new ProductListStatRegistryDecorator(listRegDeco, statsForList,dbHelper);
        listRegistry=new ChangesRegistryDecorator<>(ProductList.class, listRegStat, changeRegistry, newChangeCollectionModifier(), dbHelper, settings);
        listRegistryNoChanges=listRegStat;

        // Invitations and messages each use their own DaoRegistry over the Issue table, filtered
        // by IssueTypeRegistryDecorator into the given type with an in-memory registry; only
        // invitations get a change-tracking layer.
        invitationRegistryNoChanges =new IssueTypeRegistryDecorator<>(new DaoRegistry<>(Issue.class, dbHelper, new ORMLiteQueryFactory(dbHelper),true),new InMemoryRegistry<Invitation>(), Invitation.class);
        invitationRegistry=new ChangesRegistryDecorator<>(Invitation.class, invitationRegistryNoChanges, changeRegistry, newChangeCollectionModifier(), dbHelper, settings);

        messageRegistry=new IssueTypeRegistryDecorator<>(new DaoRegistry<>(Issue.class, dbHelper, new ORMLiteQueryFactory(dbHelper),true),new InMemoryRegistry<Message>(), Message.class);

        // Raw issue access, a third DaoRegistry over the same Issue table, wrapped by the content
        // decorator; it is exposed both by getIssueRegistry() and under Issue.class in the map.
        issueRegistry=new IssueContentRegistryDecorator(new DaoRegistry<>(Issue.class, dbHelper, new ORMLiteQueryFactory(dbHelper),true));

        // Seven entries; get(Member.class), for example, finds none and throws.
        registries.put(Product.class, productRegistry);
        registries.put(ProductList.class, listRegistry);
        registries.put(Category.class, categoryRegistry);
        registries.put(Change.class, changeRegistry);
        registries.put(Invitation.class, invitationRegistry);
        registries.put(Message.class, messageRegistry);
        registries.put(Issue.class, issueRegistry);

        // Created before the Controller so that it can be registered as a listener below and
        // shared with the purchase listeners built later.
        purchaseService=new ProxyPurchaseService();

        taskQueue =new TaskQueue();
        controller =new Controller(this);
        controller.regListener(auth);
        // On a category SETUP or REMOTE_CHANGE, drops the cached product set so later product
        // reads go back to the DAO; other category actions leave the cache as it is.
        controller.regListener(new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryAction action, Category... category) {
                if(action== CategoryAction.SETUP||action== CategoryAction.REMOTE_CHANGE)
                    productRegistryNoChanges.resetCache();
            }
        });
        // Any product-list action whose isModification() is true also clears the product cache.
        controller.regListener(new ProductListChangeListener() {
            @Override
            public void onProductListChange(ProductListAction action, ProductList... lists) {
                if(action.isModification())
                    productRegistryNoChanges.resetCache();
            }
        });
        // Both product change layers are registered, the uncached one first, so each receives the
        // same Controller events.
        controller.regListener(productRegistryNoCache);
        controller.regListener(productRegistry);
        controller.regListener(categoryRegistry);
        controller.regListener(listRegistry);
        controller.regListener(listRegistryNoChanges);
        controller.regListener(invitationRegistry);
        controller.regListener(purchaseService);

        // Sync objects are built only when settings allow it; otherwise socketConnection,
        // socketOutputController and the three synchronizers stay null, so getSocketConnection(),
        // getSocketOutputController(), getFileUploader() and getRewardService() return null.
        if(settings.isSyncAvailable()) {
            try {
                socketConnection = new SocketConnection(this);
                // getSocket() may throw URISyntaxException here; socketConnection has already been
                // assigned by then but is not yet registered, and the remaining sync fields stay
                // null.
                socketOutputController = new SocketOutputController(getSocket(), this, this);
                entrySynchronizer = new EntrySynchronizer(this, socketOutputController);
                marketSynchronizer = new MarketSynchronizer(this, new MarketListConverter(),socketOutputController);
                storageSynchronizer = new StorageSynchronizer(this,socketOutputController);
                controller.regListener(socketConnection);
                controller.regListener(entrySynchronizer);
                controller.regListener(marketSynchronizer);
                controller.regListener(storageSynchronizer);
            } catch (URISyntaxException e) {
                Log.wtf(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the stored context in a new ContextWrapper on every call.
     */
    public ContextWrapper getContext() {
        return new ContextWrapper(context);
    }

    public Resources getResources(){
        return resources;
    }

    public ApplicationSettings getSettings() {
        return settings;
    }

    public Registry<Product> getProductRegistry() {
        return productRegistry;
    }

    public Registry<Category> getCategoryRegistry() {
        return categoryRegistry;
    }

    public Registry<ProductList> getListsRegistry() {
        return listRegistry;
    }

    public Registry<Change> getChangeRegistry() {
        return changeRegistry;
    }

    public Registry<Invitation> getInvitationRegistry() {
        return invitationRegistry;
    }

    public Registry<Message> getMessageRegistry() {
        return messageRegistry;
    }

    public Registry<IssueEntity> getIssueRegistry() {
        return issueRegistry;
    }

    @Override
    public <T extends Entity> Registry<T> get(Class<T> type) {
        if(!registries.containsKey(type))
            throw new RuntimeException(String.format("Can't find Registry for %s",type.getSimpleName()));
        return (Registry<T>)registries.get(type);
    }

    public AppStateRepository getStateRepository() {
        return stateRepository;
    }

    public RankingService newCategoryRankingService() {
        return new RankingService(categoryRegistry);
    }

    public RankingService newProductListRankingService() {
        return new RankingService(listRegistry);
    }

    public RankingService newProductRankingService() {
        return new RankingService(productRegistry);
    }

    public CategoryProductsService newCategoryProductsService() {
        return new CategoryProductsService(productRegistry);
    }

    public Auth getAuth() {
        return auth;
    }

    public Controller getController() {
        return controller;
    }

    /**
     * Builds an Updater from three lookups: data collectors by entity class, DTO converters by DTO
     * class, and registries without change tracking keyed by simple class name.
     */
    public Updater newUpdater() {
        Factory<EntityDataCollector> dataFactory = new Factory<EntityDataCollector>() {
            // Filled once when the anonymous factory is created, through double-brace
            // initialization that calls this factory's getters; products get a populated
            // collector, the other four types a single-entity one.
            private Map<Class,EntityDataCollector> collectors=new HashMap<Class, EntityDataCollector>() {{
                put(Product.class,new ProductPopulatedDataCollector(getProductRegistry()));
                put(Category.class,new SingleEntityDataCollector<>(getCategoryRegistry()));
                put(ProductList.class,new SingleEntityDataCollector<>(getListsRegistry()));
                put(Change.class,new SingleEntityDataCollector<>(getChangeRegistry()));
                put(Invitation.class,new SingleEntityDataCollector<>(getInvitationRegistry()));
            }};

            @Override
            public EntityDataCollector get(Class type) {
                return collectors.get(type);
            }
        };

        // Keyed by DTO class rather than entity class; ProductConverter gets the whole factory
        // while the others get only their own registry.
        Factory<Converter<EntityDto,Entity>> converterFactory=new Factory<Converter<EntityDto, Entity>>() {
            private Map<Class,Converter> converters=new HashMap<Class, Converter>() {{
                put(CategoryDto.class,new CategoryConverter(categoryRegistry));
                put(ProductListDto.class,new ProductListConverter(listRegistry));
                put(ProductDto.class,new ProductConverter(GlobalFactory.this));
                put(InvitationDto.class,new InvitationConverter(invitationRegistry));
            }};
            @Override
            public Converter<EntityDto, Entity> get(Class type) {
                return converters.get(type);
            }
        };

        // Keys are simple names, e.g. "Product", and values are the layers beneath change
        // tracking, not the public registries.
        Map<String,Registry> regs=new HashMap<>();
        regs.put(Category.class.getSimpleName(),categoryRegistryNoChanges);
        regs.put(Product.class.getSimpleName(),productRegistryNoChanges);
        regs.put(ProductList.class.getSimpleName(),listRegistryNoChanges);
        regs.put(Invitation.class.getSimpleName(),invitationRegistryNoChanges);

        return new Updater(dataFactory,converterFactory, regs,settings,this);
    }

    public SocketEventBinder newSocketEventBinder(Socket socket, Object o) {
        return new SocketEventBinder(newUiHandler(), socket, o);
    }

    /**
     * Creates the socket once and returns the same one on later calls, even if the server URL or
     * debug flag later change.
     */
    public Socket getSocket() throws URISyntaxException {
        if (socket == null) {
            // In debug mode an OkHttp client built from newSSLContext() and newHostnameVerifier()
            // is installed as IO's default websocket and call factory; these are static setters,
            // so they affect every socket IO creates later in the process.
            if(settings.isDebugMode()) {
                OkHttpClient okHttpClient = new OkHttpClient.Builder().hostnameVerifier(newHostnameVerifier()).sslSocketFactory(newSSLContext().getSocketFactory()).build();
                IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
                IO.setDefaultOkHttpCallFactory(okHttpClient);
            }
            String url = settings.getServerUrl();
            // forceNew asks the socket.io client for a new manager instead of reusing a cached one
            // for the same URL.
            IO.Options opts = new IO.Options() {{
                forceNew = true;
                secure = true;
            }};
            socket = IO.socket(url, opts);
        }
        return socket;
    }

    @Override
    public <T> JsonSerializer<T> getSerializer(Class<T> cl) {
        return new GsonJsonSerializer<>(cl,this);
    }

    @Override
    public DtoBuilder newDtoBuilder(EntityTypes type) {
        DtoBuilder builder;
        switch (type) {
            case PRODUCT:
                builder = new ProductDtoBuilder();
                break;
            case PRODUCTLIST:
                builder = new ProductListDtoBuilder();
                break;
            case CATEGORY:
                builder = new CategoryDtoBuilder();
                break;
            case INVITATION:
                builder = new InvitationDtoBuilder();
                break;
            default:
                throw new RuntimeException(String.format("Unknown EntityType: %s", type));
        }
        return builder;
    }

    public Toaster newToaster() {
        return new Toaster(context);
    }

    public Messenger newMessenger() {
        return new Messenger(getContext(),resources);
    }

    public ProductListMessageBuilder newProductListMessageBuilder() {
        return new ProductListMessageBuilder(resources);
    }

    public TextMessageBuilder newTextMessageBuilder() {
        return new TextMessageBuilder(resources);
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread builds the handler.
     */
    public Handler newUiHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public SocketConnection getSocketConnection() {
        return socketConnection;
    }

    public PlainTextProductLoader newPlainTextProductLoader() {
        return new PlainTextProductLoader();
    }

    public EntityInstaller newEntityInstaller() {
        return new EntityInstaller(this);
    }

    public CommitBuilder newCommitBuilder() {
        return new CommitBuilder(this);
    }

    /**
     * Uses both product change layers: the cached productRegistry and the uncached
     * productRegistryNoCache, plus a bulk modifier over the shared helper.
     */
    public BulkProductsService newBulkProductsService() {
        return new BulkProductsService(new DaoBulkModifier<Product>(Product.class, dbHelper),productRegistry,productRegistryNoCache);
    }

    public DomainFactory newDomainFactory() {
        return new DomainFactory(this);
    }

    public DateFormat getDateFormat() {
        return android.text.format.DateFormat.getDateFormat(context);
    }

    public DateFormat getTimeFormat() {
        return android.text.format.DateFormat.getTimeFormat(context);
    }

    public AuthService newAuthService(Activity activity) {
        return new GoogleSignInAuthService(activity);
    }

    public ImageAsyncProvider newImageAsyncProvider() {
        return new ImageAsyncProvider(context);
    }

    public BitmapProvider newBitmapScalingEngine() {
        return new BitmapProvider(getResources());
    }

    private HostnameVerifier newHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        };
    }

    private SSLSocketFactory newSSLSocketFactory() {
        return newSSLContext().getSocketFactory();
    }

    /**
     * Builds a TLS context whose trust store holds one certificate, read from the raw cert
     * resource under the alias "ca"; newSSLSocketFactory() and the debug branch of getSocket()
     * both draw on it.
     */
    private SSLContext newSSLContext() {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca;
            InputStream caInput = new BufferedInputStream(resources.openRawResource(R.raw.cert));
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                // Closes the stream in finally, so it is released even when certificate parsing
                // throws.
                caInput.close();
            }
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null stream and null password gives an empty key store, which then
            // holds only the bundled certificate.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source make the platform defaults apply; only
            // the trust managers are custom.
            context.init(null, tmf.getTrustManagers(), null);
            return context;
        } catch (CertificateException | IOException | KeyManagementException | KeyStoreException | NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public CategoryDefineService newCategoryDefineService() {
        return new CategoryDefineService(productRegistry);
    }

    /**
     * Created on first call, bound to the socket connection, and then reused; it sends through
     * socketOutputController, so it depends on the sync objects from the constructor.
     */
    public RequestEngine getRequestEngine() {
        if(requestEngine ==null) {
            requestEngine =new RequestEngine(socketOutputController);
            getSocketConnection().bind(requestEngine);
        }
        return requestEngine;
    }

    public ProxyPurchaseService getPurchaseService() {
        return purchaseService;
    }

    public PurchaseService newGooglePurchaseService(Activity activity) {
        return new GooglePurchaseService(activity);
    }

    public PurchaseService.PurchaseServiceListener newMarketListPurchaseServiceListener() {
        return new MarketListPurchaseListener(controller, purchaseService);
    }

    /**
     * Each JSON item is deserialized as a MarketListDto, converted, then matched against the known
     * purchases by SKU; if several purchases match, the last one set wins, and with none the list
     * keeps no purchase data.
     */
    public AsyncDataSource<MarketList> newMarketListAsyncProvider() {
        Converter<JSONObject,MarketList> converter=new Converter<JSONObject, MarketList>() {
            @Override
            public MarketList convert(JSONObject item) {
                MarketList list=new MarketListConverter().convert(getSerializer(MarketListDto.class).fromJson(item));
                for(GooglePurchase purchase: purchaseService.getPurchases()) {
                    if(purchase.productId.equals(list.getSku()))
                        list.setPurchaseData(purchase);
                }
                return list;
            }
        };
        // Calls getRequestEngine(), so building this provider also creates and binds the request
        // engine when it does not exist yet.
        return new AsyncDataProvider<>(getRequestEngine(), converter);
    }

    public AsyncDataSource<Member> newMembersAsyncProvider(Converter<JSONObject, Member> converter) {
        return new AsyncDataProvider<>(getRequestEngine(),converter);
    }

    /**
     * Created on first call and reused afterwards.
     */
    public Tracker getTracker() {
        if(tracker ==null)
            tracker =new Tracker();
        return tracker;
    }

    public SocketOutputController getSocketOutputController() {
        return socketOutputController;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public ImageRepository newImageRepository() {
        return new ImageRepository(context);
    }

    public Converter<Uri, Bitmap> newIntentConverter() {
        return new IntentToBitmapConverter(context);
    }

    public PriceStatsService newPriceStatsService() {
        return new PriceStatsService();
    }

    public CurrencyProvider newCurrencyProvider() {
        return new CurrencyProvider(settings);
    }

    /**
     * Builds a Retrofit client against the server URL with Gson conversion and RxJava2 call
     * adapters; in debug mode the OkHttp client uses the bundled-certificate socket factory and
     * the verifier from newHostnameVerifier().
     */
    private UploadService newUploadService() {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        if(settings.isDebugMode()) {
            builder.sslSocketFactory(newSSLSocketFactory());
            builder.hostnameVerifier(newHostnameVerifier());
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder
                        .build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(settings.getServerUrl())
                .build();
        return retrofit.create(UploadService.class);
    }

    public FileUploadService newFileUploadService() {
        return new FileUploadService(newUploadService());
    }

    /**
     * The storage synchronizer serves as the uploader, so this returns null when sync was not set
     * up.
     */
    public FileUploader getFileUploader() {
        return storageSynchronizer;
    }

    public CommitRegistry newCommitRegistry() {
        return new CommitRegistry(changeRegistry, this);
    }

    public OutputUpdateSender newOutputUpdateSender(SyncStateService syncStateService) {
        return new OutputUpdateSender(this,syncStateService);
    }

    public CollectionDataModifier<Change> newChangeCollectionModifier() {
        return new ChangeCollectionDataModifier(dbHelper);
    }

    public PurchaseService.PurchaseServiceListener<Subscription> newSubscriptionPurchaseListener() {
        return new SubscriptionPurchaseListener(controller, purchaseService);
    }

    public ImagePickerService newImagePickerService() {
        return new ImagePickerService(context,new IntentToBitmapConverter(context),settings);
    }

    /**
     * The market synchronizer serves as the reward service, so this is null under the same
     * conditions as getFileUploader().
     */
    public RewardService getRewardService() {
        return marketSynchronizer;
    }

    public SubscriptionForVideoService newSubscriptionForVideoService() {
        return new SubscriptionForVideoService(settings);
    }
}
