/*
 * Binds to the Play Store in-app billing service through its AIDL interface. It uses the service
 * to start purchases, list subscription products and read existing purchases. init starts the
 * bind, but the service field is set only when the connection callback arrives; calls made before
 * then log a warning and return empty results or a billing-unavailable failure. buy launches a buy
 * intent from the activity and stores the listener and item. The activity must forward its results
 * to onActivityResult, which parses the purchase and reports it. release unbinds the connection
 * made by init, so init must run first.
 */
package com.garranex.ini.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.GsonBuilder;
import com.garranex.ini.ActivityRequestCode;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.controllers.Initializable;
import com.garranex.ini.controllers.Releasable;
import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.presenters.SubscriptionId;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GooglePurchaseService implements Initializable, Releasable,
    ActivityResultListener, PurchaseService {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Billing API version passed with every call to the billing service.
     */
    private static final int API_VERSION = 3;

    /**
     * The purchase was successfully completed
     */
    private static final int PURCHASE_STATE_PURCHASED = 0;

    /**
     * The user has canceled the purchase
     */
    private static final int PURCHASE_STATE_CANCELLED = 1;

    /**
     * The purchase is refunded
     */
    private static final int PURCHASE_STATE_REFUNDED = 2;

    private static final int BILLING_RESPONSE_RESULT_OK = 0;

    private final Activity activity;

    /**
     * Null until onServiceConnected runs; each billing call either checks this first or is reached
     * only after such a check.
     */
    private IInAppBillingService service;

    /**
     * Kept so release can unbind the same connection that init bound.
     */
    private ServiceConnection connection;

    /**
     * payload, item and listener describe the one purchase in flight. They are set only after a
     * buy intent is launched, read in onActivityResult, and overwritten by the next purchase.
     */
    private String payload = null;

    private Purchasable item = null;

    private PurchaseServiceListener listener = null;

    public GooglePurchaseService(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        Log.d(TAG, "Binding InAppBillingService");
        Intent serviceIntent =
            new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, which bindService requires on current
        // Android versions.
        serviceIntent.setPackage("com.android.vending");
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "Service connected");
                // Converts the raw binder into the billing interface; from here on, purchases and
                // queries can reach the service.
                GooglePurchaseService.this.service = IInAppBillingService.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "Service disconnected");
            }
        };
        activity.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public <T extends Purchasable> void buy(T item, PurchaseServiceListener<T> listener) {
        // Monthly and yearly SKUs are bought as subscriptions; every other SKU is bought as a
        // one-time in-app item.
        String type = "inapp";
        if (item.getSku().equals(SubscriptionId.MONTHLY.value()) ||
            item.getSku().equals(SubscriptionId.YEARLY.value())) {
            type = "subs";
        }
        purchase(item, type, listener);
    }

    private void purchase(Purchasable item, String type, PurchaseServiceListener listener) {
        // Without a bound service the listener fails at once with the billing-unavailable code and
        // that code's message.
        if (service == null) {
            Log.w(TAG, "InAppBillingService is not bound");
            listener.onPurchaseFail(new GooglePurchaseError(item,
                GooglePurchaseError.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE));
        } else {
            // A new random payload is sent with each buy request.
            String payload = UUID.randomUUID().toString();
            try {
                Log.d(TAG, String.format("Trying to buy item `%s`", item.getSku()));
                Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, activity.getPackageName(),
                    item.getSku(), type, payload);
                // Bundle.getInt returns 0 when the key is missing, which equals the OK code.
                int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    if (pendingIntent == null) {
                        listener.onPurchaseFail(new PurchaseError(item,
                            new Error("There is no PendingIntent in Bundle")));
                        return;
                    }
                    // The pending state is stored only now, once a valid intent exists, so failed
                    // attempts leave the previous state untouched.
                    this.listener = listener;
                    this.payload = payload;
                    this.item = item;
                    // The result returns through the activity under request code BILLING and must
                    // be forwarded to onActivityResult.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                        ActivityRequestCode.BILLING,
                        new Intent(),
                        0,
                        0,
                        0);
                } else {
                    listener.onPurchaseFail(new GooglePurchaseError(item, responseCode));
                }
            } catch (RemoteException | IntentSender.SendIntentException e) {
                listener.onPurchaseFail(new PurchaseError(item, e));
            }
        }
    }

    /**
     * Asks the service for SKU details of one type and returns their JSON strings. The result is
     * null if the bundle has no detail list, and a RemoteException yields an empty list. Callers
     * must ensure the service is bound.
     */
    private ArrayList<String> getItems(ArrayList<String> skuList, String type) {
        ArrayList<String> response;
        try {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            Bundle details = service.getSkuDetails(API_VERSION, activity.getPackageName(),
                type, querySkus);
            response = details.getStringArrayList("DETAILS_LIST");
        } catch (RemoteException e) {
            e.printStackTrace();
            response = new ArrayList<>();
        }
        return response;
    }

    @Override
    public List<Subscription> getSubscriptions() {
        List<Subscription> res = new ArrayList<>();
        if (service == null) {
            Log.w(TAG, "InAppBillingService is not bound");
        } else {
            ArrayList<String> responseList = new ArrayList<>();

            ArrayList<String> subsSku = new ArrayList<>();
            subsSku.add(SubscriptionId.MONTHLY.value());
            subsSku.add(SubscriptionId.YEARLY.value());
            // Subscriptions and the lifetime item use different types, so two queries run and
            // their results are merged; either may be null.
            ArrayList<String> subscriptions = getItems(subsSku, "subs");

            ArrayList<String> consumablesSku = new ArrayList<>();
            consumablesSku.add(SubscriptionId.LIFETIME.value());
            ArrayList<String> consumables = getItems(consumablesSku, "inapp");

            if (subscriptions != null) {
                responseList.addAll(subscriptions);
            }

            if (consumables != null) {
                responseList.addAll(consumables);
            }

            for (String thisResponse : responseList) {
                // The global serializer parses each detail JSON string into a Subscription.
                res.add(GlobalFactory.instance()
                    .getSerializer(Subscription.class).fromJson(thisResponse));
            }
        }
        return res;
    }

    @Override
    public List<GooglePurchase> getPurchases() {
        ArrayList<GooglePurchase> res = new ArrayList<>();
        if (service == null) {
            Log.w(TAG, "InAppBillingService is not bound");
        } else {
            try {
                // One-time and subscription purchases come from separate calls and are merged into
                // one list.
                ArrayList<String> in_apps = service.getPurchases(API_VERSION,
                    activity.getPackageName(), "inapp", null)
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> subscriptions = service.getPurchases(API_VERSION,
                    activity.getPackageName(), "subs", null)
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                ArrayList<String> purchases = new ArrayList<>();

                if (in_apps != null) {
                    purchases.addAll(in_apps);
                }
                if (subscriptions != null) {
                    purchases.addAll(subscriptions);
                }

                if (purchases.isEmpty()) {
                    Log.w(TAG, "InAppBillingService does not send Purchases Bundle.");
                } else {
                    for (String data : purchases) {
                        res.add(new GsonBuilder().create().fromJson(data, GooglePurchase.class));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A RemoteException from either call discards anything parsed so far, and an empty
                // list is returned.
                res = new ArrayList<>();
            }
        }
        return res;
    }

    @Override
    public List<GooglePurchase> getSubscriptionPurchases() {
        // Keeps the purchases whose productId SubscriptionId.valueOfSku recognizes and drops the
        // others.
        List<GooglePurchase> purchases = getPurchases();
        List<GooglePurchase> subscriptionPayments = new ArrayList<>();
        for (GooglePurchase purchase : purchases) {
            if (SubscriptionId.valueOfSku(purchase.productId) != null) {
                subscriptionPayments.add(purchase);
            }
        }
        return subscriptionPayments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the activity can forward all of its
        // results here.
        if (requestCode == ActivityRequestCode.BILLING) {
            // a missing response code is treated as OK
            int response = data.getIntExtra("RESPONSE_CODE", 0);
            // Cancellation is only logged; the listener gets no callback.
            if (response == GooglePurchaseError.BILLING_RESPONSE_RESULT_USER_CANCELED) {
                Log.i(TAG, "User pressed back or canceled a dialog.");
            } else if (response == BILLING_RESPONSE_RESULT_OK) {
                // An OK response with a non-OK activity result is dropped without any callback.
                if (resultCode == Activity.RESULT_OK) {
                    GooglePurchase payment = new GsonBuilder().create().fromJson(
                        data.getStringExtra("INAPP_PURCHASE_DATA"), GooglePurchase.class);
                    Log.i(TAG, "You have bought the " + payment.productId);
                    if (listener != null && item != null) {
                        // Purchase states 0, 2 and 1 call onPurchase, onRefund and onCancel; any
                        // other state calls nothing.
                        switch (payment.purchaseState) {
                            case PURCHASE_STATE_PURCHASED:
                                listener.onPurchase(item, payment);
                                break;
                            case PURCHASE_STATE_REFUNDED:
                                listener.onRefund(item);
                                break;
                            case PURCHASE_STATE_CANCELLED:
                                listener.onCancel(item);
                                break;
                        }
                    } else {
                        Log.e(TAG, "There is no listener or item for purchasing" + payment.productId);
                    }
                }
            } else {
                // Any other response code goes to the stored listener as a GooglePurchaseError;
                // for example, 7 reports the item as already owned.
                listener.onPurchaseFail(new GooglePurchaseError(item, response));
            }
        }
    }

    @Override
    public void release() {
        Log.d(TAG, "Unbinding InAppBillingService");
        // Unbinds the connection made in init; the service field keeps its last value.
        activity.unbindService(connection);
    }
}
