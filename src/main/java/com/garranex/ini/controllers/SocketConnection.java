/*
 * Owns the socket and the event bindings made on it for each object. bind creates a
 * SocketEventBinder for a target and replaces any earlier one. unbind releases a binding and
 * disconnects the socket once no bindings remain. init binds this object itself, so its
 * reconnect_attempt and reconnect handlers keep the reconnecting flag that isConnected combines
 * with the socket state.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import com.garranex.ini.GlobalFactory;

import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class SocketConnection implements Initializable {
    private static final String TAG = "SocketConnection";

    private Controller controller;
    private GlobalFactory globals;
    private Socket socket;

    /**
     * Targets are keyed by equals and hashCode; each key holds at most one binder.
     */
    private Map<Object, SocketEventBinder> binders = new HashMap<>();
    private boolean reconnecting = false;

    public SocketConnection(GlobalFactory globals) {
        try {
            this.globals = globals;
            controller = globals.getController();
            Log.d(TAG, "Creating socket");
            socket = globals.getSocket();
        }
        catch (URISyntaxException e) {
            Log.e(TAG, "Error on creating socket", e);
        }
    }

    @Override
    public void init() {
        bind(this);
    }

    public boolean isConnected() {
        return socket.connected() && !reconnecting;
    }

    public boolean isBound(Object target) {
        return binders.containsKey(target);
    }

    public void connect() {
        Log.i(TAG, String.format("Connecting to %s", globals.getSettings().getServerUrl()));
        socket.connect();
    }

    public void bind(Object target) {
        Log.d(TAG, String.format("Binding %s to socket", target));

        // Binding the same object again first removes its old socket listeners, so each handler is
        // registered only once.
        if (binders.containsKey(target)) {
            unbind(target);
        }

        binders.put(target, globals.newSocketEventBinder(socket, target));
    }

    public void unbind(Object target) {
        if (binders.containsKey(target)) {
            Log.i(TAG, String.format("Unbinding %s from socket", target));
            binders.remove(target).release();

            // Because init binds this object, the socket disconnects here only after this object
            // has been unbound too.
            if (binders.isEmpty()) {
                socket.disconnect();
            }
        }
    }

    @SocketEvent(value = "reconnect_attempt")
    public void reconnectAttempt(int attempt) {
        Log.d(TAG, "Reconnecting attempt with " + attempt);

        // Only the first attempt of a reconnect run sets the flag and sends RECONNECTING, so later
        // attempts do not notify again. reconnect clears the flag.
        if (attempt == 1) {
            reconnecting = true;
            controller.notify(ConnectionAction.RECONNECTING);
        }
    }

    @SocketEvent
    public void reconnect(int attempt) {
        Log.d(TAG, "Reconnected to server with " + attempt);
        reconnecting = false;
        controller.notify(ConnectionAction.RECONNECT_SUCCEED);
    }
}
