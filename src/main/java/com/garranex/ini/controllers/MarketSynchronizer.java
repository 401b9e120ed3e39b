/*
 * Keeps market list, subscription and credit purchases in step with the server over the socket.
 * Local events are sent to the server through the output controller: a list BOUGHT, a subscription
 * BOUGHT, or a reward. The @SocketEvent handlers apply the server's answers. They install received
 * lists through the updater, store the premium expiry or the credit balance in settings, and
 * notify the controller. init binds this object to the connection so the handlers start receiving
 * events, and release unbinds it.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Converter;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.JsonSerializer;
import com.garranex.ini.dto.ChangeCommit;
import com.garranex.ini.dto.ConsumeQuery;
import com.garranex.ini.dto.CreditPurchase;
import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.dto.MarketListDto;
import com.garranex.ini.dto.RewardedVideoPayment;
import com.garranex.ini.dto.SubscriptionPurchase;
import com.garranex.ini.presenters.MarketList;
import com.garranex.ini.presenters.SubscriptionId;
import com.garranex.ini.services.MarketListConverter;
import com.garranex.ini.services.RewardService;
import com.garranex.ini.services.Subscription;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketSynchronizer implements
        Initializable, Releasable, MarketListChangeListener, SubscriptionChangeListener, RewardService {
    private final String TAG = getClass().getSimpleName();

    private final Controller controller;
    private final SocketConnection connection;
    private final Updater updater;
    private final ApplicationSettings settings;
    private final ProxyPurchaseService purchaseService;
    private final SocketOutputController out;

    /**
     * Turns each received JSON object into a MarketList. It deserializes the object as a
     * MarketListDto and passes the result to the injected MarketListConverter.
     */
    private final Converter<JSONObject, MarketList> converter;

    private JsonSerializer<SubscriptionPurchase> subscriptionSerializer;
    private JsonSerializer<CreditPurchase> creditSerializer;

    public MarketSynchronizer(final GlobalFactory globals,
                              final MarketListConverter converter,
                              SocketOutputController out) {
        controller = globals.getController();
        connection = globals.getSocketConnection();
        updater = globals.newUpdater();
        settings = globals.getSettings();
        purchaseService = globals.getPurchaseService();
        this.out = out;

        this.converter = new Converter<JSONObject, MarketList>() {
            @Override
            public MarketList convert(JSONObject json) {
                return converter.convert(globals.getSerializer(MarketListDto.class).fromJson(json));
            }
        };

        subscriptionSerializer = globals.getSerializer(SubscriptionPurchase.class);
        creditSerializer = globals.getSerializer(CreditPurchase.class);
    }

    @Override
    public void init() {
        connection.bind(this);
    }

    @Override
    public void release() {
        connection.unbind(this);
    }

    @SocketEvent
    public void connect() {
        // Runs on the socket's connect event. It sends each purchase from getSubscriptionPurchases
        // as a SubscriptionPurchase with settings.getInstance(), in both branches. If there are no
        // purchases, nothing is sent.
        List<GooglePurchase> purchases = purchaseService.getSubscriptionPurchases();

        if (settings.hasPremium()) {
            if (!purchases.isEmpty()) {
                for (GooglePurchase purchase : purchases) {
                    out.subscribe(new SubscriptionPurchase(settings.getInstance(), purchase));
                }
            }
        }
        else {
            for (GooglePurchase purchase : purchases) {
                out.subscribe(new SubscriptionPurchase(settings.getInstance(), purchase));
            }
        }
    }

    /**
     * Asks the server to consume a bought list. The list's purchase data is attached when it has
     * some, and the cast treats that data as a GooglePurchase.
     */
    private void consume(MarketList marketList) {

        if (marketList.hasPurchaseData()) {
            out.consume(new ConsumeQuery<>(MarketListDto.class, marketList.getUid(), (GooglePurchase) marketList.getPurchaseData()));
        }
        else {
            out.consume(new ConsumeQuery<>(MarketListDto.class, marketList.getUid()));
        }
    }

    @Override
    public void onMarketListChange(MarketListAction action, MarketList... lists) {
        if (action == MarketListAction.BOUGHT) {
            for (MarketList list : lists) {
                consume(list);
            }
        }
    }

    @SocketEvent
    public void consume(JSONArray markets) throws JSONException {
        Log.d(TAG, "Installing MarketLists" + markets);
        for (int i = 0; i < markets.length(); i++) {
            ChangeCommit commited = updater.install(converter.convert(markets.getJSONObject(i)));

            if (settings.isSyncOn()) {
                out.update(commited);
            }
        }
    }

    @SocketEvent
    public void consumeFailed(JSONObject json) {
        Log.w(TAG, "Consume failed: " + json);
        controller.notify(MarketAction.ERROR);
    }

    /**
     * Sends a purchase for a subscription bought in the app, with its id value,
     * settings.getInstance() and its purchase data.
     */
    private void subscribe(Subscription subscription) {
        out.subscribe(new SubscriptionPurchase(
                subscription.id.value(),
                settings.getInstance(),
                subscription.getPurchaseData()
        ));
    }

    @Override
    public void onSubscriptionChange(SubscriptionAction action, Subscription... subscriptions) {
        if (action == SubscriptionAction.BOUGHT) {
            for (Subscription subscription : subscriptions) {
                subscribe(subscription);
            }
        }
    }

    @SocketEvent
    public void subscribe(JSONObject json) throws JSONException {
        Log.d(TAG, "Server emits [subscribe] with " + json);

        SubscriptionPurchase dto = subscriptionSerializer.fromJson(json);
        settings.setPremiumSubscription(SubscriptionId.valueOfSku(dto.productId), dto.expiresDate);

        controller.notify(SubscriptionAction.UPDATE);
    }

    @SocketEvent
    public void subscribeFailed(JSONObject json) {
        Log.w(TAG, "Server emits [subscribeFailed] with " + json);

        settings.removePremiumSubscription();
        controller.notify(SubscriptionAction.UPDATE);
    }

    @SocketEvent
    public void credit(JSONObject json) throws JSONException {
        Log.d(TAG, "Server emits [credit] with " + json);

        CreditPurchase dto = creditSerializer.fromJson(json);
        settings.saveBalance(dto.balance);
        controller.notify(CreditAction.BALANCE_UPDATE);
    }

    @SocketEvent
    public void creditFailed(JSONObject json) {
        Log.w(TAG, "Server emits [creditFailed] with " + json);
    }

    @Override
    public void reward() {
        out.credit(new CreditPurchase(settings.getInstance(), new RewardedVideoPayment()));
    }
}
