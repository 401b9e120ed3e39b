/*
 * Links socket events to local settings and the controller. init binds this object to the socket
 * connection. It then asks for news since the last stored news date and for the instance status.
 * The bound socket event handlers deserialize incoming news, failures and status and pass them on.
 * release undoes the binding, so the two calls pair up.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.domain.Message;
import com.garranex.ini.dto.News;
import com.garranex.ini.dto.NewsQuery;
import com.garranex.ini.dto.Status;
import com.garranex.ini.services.ProcessError;

import org.json.JSONException;
import org.json.JSONObject;

public class EntrySynchronizer implements Initializable, Releasable {

    private static final String TAG = "EntrySynchronizer";

    private final ApplicationSettings settings;
    private GlobalFactory globals;
    private SocketConnection connection;
    private Controller controller;
    private final SocketOutputController out;

    public EntrySynchronizer(GlobalFactory globals, SocketOutputController out) {
        this.globals = globals;
        this.connection = globals.getSocketConnection();
        this.settings = globals.getSettings();
        this.controller = globals.getController();
        this.out = out;
    }

    @Override
    public void init() {
        // Binds first, so the handlers are in place before the news and status requests go out.
        this.connection.bind(this);
        this.out.news(new NewsQuery(Message.class, this.settings.getLang(), this.settings.getLastNewsDate()));
        this.out.status(this.settings.getInstance());
    }

    @Override
    public void release() {
        this.connection.unbind(this);
    }

    @SocketEvent
    public void news(JSONObject data) throws JSONException {
        Log.d(TAG, String.format("Server emitting news with %s", data));
        News news = globals.getSerializer(News.class).fromJson(data);
        this.controller.newsReceived(news);
    }

    @SocketEvent
    public void processFailed(JSONObject data) throws JSONException {
        Log.d(TAG, String.format("Server returned processFailed with %s", data));
        // Both the query object and the display message must be present; otherwise the failure is
        // only logged and dropped.
        JSONObject query = data.has("query") ? data.getJSONObject("query") : null;
        String msg = data.has("displayMessage") ? data.getString("displayMessage") : null;
        if (query != null && msg != null) {
            String url = query.getString("url");
            this.controller.processFailed(new ProcessError(msg, url));
        }
    }

    @SocketEvent
    public void status(JSONObject data) {
        Log.d(TAG, String.format("Server emits status with %s", data));
        // Stores the full status, then sets or removes the premium subscription from its premium
        // flag, and notifies the controller with UPDATE in both cases.
        Status status = (Status) globals.getSerializer(Status.class).fromJson(data);
        this.settings.saveStatus(status);
        if (status.hasPremium()) {
            this.settings.setPremiumSubscription(null, status.getPremiumExpiresDate());
        } else {
            this.settings.removePremiumSubscription();
        }
        this.controller.notify(SubscriptionAction.UPDATE);
    }

}
