/*
 * Keeps local storage and the server in step over the socket connection. Log-in sync events bind
 * this object to the connection and send authorization. The server's authSuccess reply first
 * uploads images still stored locally, for product lists and then products, and only then calls
 * syncData, which sets authorized and flushes pending changes. Local change listeners flush the
 * output sender only while isAvailable holds, meaning bound, connected and authorized, so the
 * authorized flag is the state that ties these paths together. Server update events are applied
 * through the shared task queue, and updateSuccess and updateFailed settle commits that were sent
 * earlier.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.OutputUpdateSender;
import com.garranex.ini.db.CollectionDataModifier;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.ProductListSpecifications;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.domain.Account;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Invitation;
import com.garranex.ini.domain.IssueEntity;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.dto.ChangeCommit;
import com.garranex.ini.dto.FileUploadResponse;
import com.garranex.ini.presenters.AsyncUploadListener;
import com.garranex.ini.services.FileUploadService;
import com.garranex.ini.services.FileUploader;
import com.garranex.ini.services.SyncStateService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.SocketIOException;
import io.socket.engineio.client.EngineIOException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageSynchronizer implements
        Releasable,
        ProductListChangeListener,
        ProductChangeListener,
        CategoryChangeListener,
        SyncActionListener,
        ConnectionActionListener,
        IssueChangeListener,
        FileUploader,
        SyncStateService
{

    private static final String TAG = "StorageSynchronizer";

    /**
     * Set by AUTH_SUCCEED and syncData, and cleared by log-out, failed auth and RECONNECTING.
     * isAvailable reads it, so the change listeners stay silent while it is false.
     */
    private boolean authorized = false;

    private final GlobalFactory globals;
    private final Controller controller;
    private final SocketConnection connection;
    private final Auth auth;
    private final Updater updater;
    private final OutputUpdateSender outputUpdateSender;
    private final RequestEngine requestEngine;
    private final ApplicationSettings settings;
    private final ImageRepository imageRepository;
    private final FileUploadService uploadService;
    /**
     * Read once at construction and used only in the connect and disconnect log messages.
     */
    private final String serverUrl;

    private SocketOutputController out;
    private CollectionDataModifier<Change> changeModifier;

    public StorageSynchronizer(GlobalFactory globals, SocketOutputController out) {
        this.globals = globals;
        this.settings = globals.getSettings();
        this.serverUrl = settings.getServerUrl();
        this.controller = globals.getController();
        this.updater = globals.newUpdater();
        this.auth = globals.getAuth();
        this.connection = globals.getSocketConnection();
        this.imageRepository = globals.newImageRepository();
        this.requestEngine = globals.getRequestEngine();
        this.uploadService = globals.newFileUploadService();
        this.outputUpdateSender = globals.newOutputUpdateSender(this);
        this.changeModifier = globals.newChangeCollectionModifier();
        this.out = out;
    }

    @Override
    public void release() {
        connection.unbind(this);
    }

    @Override
    public void onSyncEvent(SyncAction action, Account... accounts) {
        if (action == SyncAction.AUTH_LOG_IN && accounts != null && accounts.length > 0) {
            if (!connection.isBound(this)) {
                connection.bind(this);
                out.authorization(accounts[0].withInstance(settings.getInstance()));
            }
        } else if (action == SyncAction.AUTH_LOG_OUT || action == SyncAction.AUTH_FAILED) {
            connection.unbind(this);
            authorized = false;
        } else if (action == SyncAction.AUTH_SUCCEED) {
            authorized = true;
        }
    }

    @Override
    public void onConnectionEvent(ConnectionAction action) {
        if (connection.isBound(this)) {
            if (action == ConnectionAction.RECONNECTING) {
                authorized = false;
            } else if (action == ConnectionAction.RECONNECT_SUCCEED) {
                if (auth.canLogin()) {
                    out.authorization(auth.getAccount().withInstance(settings.getInstance()));
                } else {
                    controller.syncOn();
                }
            }
        }
    }

    @Override
    public void onProductListChange(ProductListAction action, ProductList... productLists) {
        if (isAvailable()) {
            switch (action) {
                case ADDED:
                case EDITED:
                case ACTIVE_CHANGED:
                case MOVED:
                case DELETED:
                    outputUpdateSender.flush();
                    break;
                case SHARED_CHANGED:
                    for (ProductList productList : productLists) {
                        if (productList.hasMember()) {
                            out.invite(productList.getMember(), productList);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onCategoryChange(CategoryAction action, Category... categories) {
        if (isAvailable()) {
            switch (action) {
                case EDITED:
                case ADDED:
                case MOVED:
                case DELETED:
                    outputUpdateSender.flush();
                    break;
            }
        }
    }

    @Override
    public void onProductChange(ProductAction action, Product... products) {
        if (isAvailable()) {
            switch (action) {
                case EDITED:
                case ADDED_IN_LIST:
                case ADDED_PENDING:
                case MOVED:
                case SWITCHED_STATE:
                case SWITCHED_FAVORITE:
                case BULK_CHANGE:
                case DELETED:
                    outputUpdateSender.flush();
                    break;
            }
        }
    }

    @Override
    public void onIssueChange(IssueAction action, IssueEntity... entities) {
        if (isAvailable()) {
            if (action == IssueAction.EDITED) {
                for (Entity entity : entities) {
                    if (entity instanceof Invitation) {
                        outputUpdateSender.flush();
                    }
                }
            }
        }
    }

    /* Socket Events Listeners */

    @SocketEvent
    public void connect() {
        Log.d(TAG, "Connected to " + serverUrl);
    }

    @SocketEvent
    public void authSuccess(JSONObject data) throws JSONException {
        Log.d(TAG, "Server sign in response: " + data);
        // A reply without a token throws JSONException here, before any image upload starts.
        final String token = data.getString("token");
        List<Observable<Boolean>> observables = new ArrayList<>();

        // synchronize product lists first
        List<ProductList> productLists = globals.getListsRegistry().get(ProductListSpecifications.localImages(), Sorters.<ProductList>unsorted());
        for (final ProductList productList : productLists) {
            // Entities whose local file no longer exists are skipped and keep their current image
            // URL.
            final File file = imageRepository.getFile(productList.getImageUrl());
            if (file.exists()) {
                // On upload success, deletes the local file, replaces the list's URL with the
                // server URL and saves the list as an EDITED action.
                Observable<Boolean> productListObservable = uploadService.upload(file).flatMap(new Function<FileUploadResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(FileUploadResponse response) throws Exception {
                        imageRepository.delete(productList.getImageUrl());
                        productList.setImageUrl(response.url);
                        controller.save(productList, ProductListAction.EDITED);
                        return Observable.just(true);
                    }
                });
                observables.add(productListObservable);
            }
        }

        // synchronize products later
        List<Product> products = globals.getProductRegistry().get(ProductSpecifications.localImages(), Sorters.<Product>unsorted());
        for (final Product product : products) {
            final File file = imageRepository.getFile(product.getImageUrl());
            if (file.exists()) {
                // Applies the same replacement as for product lists, saved as a product EDITED
                // action.
                Observable<Boolean> productObservable = uploadService.upload(file).flatMap(new Function<FileUploadResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(FileUploadResponse response) throws Exception {
                        imageRepository.delete(product.getImageUrl());
                        product.setImageUrl(response.url);
                        controller.save(product, ProductAction.EDITED);
                        return Observable.just(true);
                    }
                });
                observables.add(productObservable);
            }
        }

        // With no local images to upload, synchronization proceeds at once.
        if (observables.isEmpty()) {
            syncData(token);
        } else {
            // Waits for every upload to emit before calling syncData. If an upload fails, the
            // error consumer logs it and still calls syncData, so an upload error does not stop
            // synchronization. The zipper's return value is not used.
            Observable.zip(observables, new Function<Object[], Object>() {
                @Override
                public Object apply(Object[] objects) throws Exception {
                    return Observable.just(true);
                }
            }).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    syncData(token);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e(TAG, String.valueOf(throwable));
                    syncData(token);
                }
            });
        }
    }

    /**
     * Runs after the image uploads. On the first sync, when no last sync date is stored, all local
     * data is turned into init changes and saved so the flush sends them. authorized is set before
     * the flush and before the controller hears of success, so change events from then on pass
     * isAvailable while the object is bound and connected.
     */
    private void syncData(String token) {
        if (settings.getLastSyncDate() == null) {
            // synchronizing local data for first time
            changeModifier.saveAll(updater.collectInitChanges());
        }

        authorized = true;
        outputUpdateSender.flush();
        controller.authSuccess(token);
    }

    @SocketEvent
    public void authFailed(JSONObject data) throws JSONException {
        Log.d(TAG, "Server authorization failed: " + data);
        connection.unbind(this);
        if (data.has("name")) {
            if (data.getString("name").equals("NoUserError")) {
                controller.updated(null);
            }
        }
        controller.authFailed();
    }

    @SocketEvent
    public void disconnect() {
        Log.d(TAG, "Disconnected from " + serverUrl);
    }

    @SocketEvent
    public void error(EngineIOException err) {
        Log.e(TAG, "Error " + err);
        err.printStackTrace();
    }

    @SocketEvent("connect_error")
    public void connectError(Exception err) {
        Log.e(TAG, "Connect error " + err);
        err.printStackTrace();
    }

    @SocketEvent
    public void serverLog(JSONObject data) {
        Log.d(TAG, "Receive from server: " + data);
    }

    @SocketEvent("reconnect_failed")
    public void reconnectFailed(JSONObject data) {
        Log.d(TAG, "Reconnecting failed with " + data);
    }

    @SocketEvent("reconnect_error")
    public void reconnectError(SocketIOException err) {
        Log.d(TAG, "Reconnecting error with " + err);
    }

    @SocketEvent
    public void update(final JSONObject json) {
        try {
            Observable.just(json).subscribeOn(Schedulers.newThread()).subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject data) throws Exception {
                    Log.d(TAG, "Server emits UPDATE: " + json);
                    globals.getTaskQueue().start(new Runnable() {
                        @Override
                        public void run() {
                            ChangeCommit changeCommit = globals.getSerializer(ChangeCommit.class).fromJson(json);
                            updater.apply(changeCommit);
                        }
                    });
                    // If the queue was idle, the commit has already been applied here. Otherwise
                    // the date is reported before it runs. An update without a date reports none.
                    if (json.has("date")) controller.updated(json.getString("date"));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, String.format("Can't apply Server data: %s", e));
            e.printStackTrace();
        }
    }

    @SocketEvent
    public void updateSuccess(JSONObject json) throws JSONException {
        Log.d(TAG, String.format("Update succeed with %s", json));
        // "date" is optional, "uid" is required. A missing uid throws after controller.updated has
        // already run; a missing date reports none.
        if (json.has("date")) controller.updated(json.getString("date"));
        outputUpdateSender.done(json.getString("uid"));
    }

    @SocketEvent
    public void updateFailed(JSONObject json) {
        try {
            Log.d(TAG, String.format("Update failed with error %s", json));
            if (json.has("data")) {
                ChangeCommit changeCommit = globals.getSerializer(ChangeCommit.class).fromJson(json.getJSONObject("data"));
                List<Change> newChanges = updater.collectFixChanges(changeCommit);
                outputUpdateSender.done(changeCommit.getUid());
                changeModifier.saveAll(newChanges);
                outputUpdateSender.flush(changeCommit.getUid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* FileUploader methods */

    @Override
    public void upload(File file, final AsyncUploadListener listener) {
        if (connection.isBound(this)) {
            uploadService.upload(file).subscribe(new Consumer<FileUploadResponse>() {
                @Override
                public void accept(FileUploadResponse data) throws Exception {
                    listener.onData(data.url);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e(TAG, String.valueOf(throwable));
                }
            });
        }
    }

    /* SyncStateService implementation */

    @Override
    public boolean isAvailable() {
        // All three conditions are required. authorized on its own stays true through a disconnect
        // until RECONNECTING, log-out or failed auth clears it.
        return connection.isBound(this) && connection.isConnected() && authorized;
    }
}
