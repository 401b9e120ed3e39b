package com.garranex.ini;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Another device signed in to the sync server, or another user's: it speaks the app's protocol
 * through the socket.io client the app uses, and keeps every event the server sends it.
 */
public final class OtherDevice {
    private static final String[] EVENTS = {"authSuccess", "update", "updateSuccess", "data"};

    private final Socket socket;
    private final List<Object[]> received = new ArrayList<>();
    private String date;

    /** Signs in with the sign-in stand-in's ID token for the e-mail, and fetches all the user's data. */
    public OtherDevice(String email) {
        try {
            socket = IO.socket(GlobalFactory.instance().getSettings().getServerUrl(), new IO.Options() {{
                forceNew = true;
            }});
            for (final String event : EVENTS) {
                socket.on(event, args -> {
                    synchronized (received) {
                        received.add(new Object[]{event, args[0]});
                    }
                });
            }
            socket.connect();
            socket.emit("authorization", new JSONObject().put("email", email).put("token", "")
                    .put("googleToken", new GoogleSignInAccount(email).getIdToken())
                    .put("instance", new JSONObject().put("uid", UUID.randomUUID().toString())));
            next("authSuccess", json -> true);
            update();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a commit of these changes ({action, type, delta}), and waits for the server's answer. */
    public void update(JSONObject... changes) throws JSONException {
        String uid = UUID.randomUUID().toString();
        JSONObject commit = new JSONObject().put("uid", uid).put("changes", new JSONArray(changes));
        socket.emit("update", date == null ? commit : commit.put("date", date));
        date = next("updateSuccess", json -> uid.equals(json.optString("uid"))).getString("date");
    }

    public void emit(String event, Object... args) {
        socket.emit(event, args);
    }

    /** Waits for the first event of this name, not yet taken, that the test accepts, and takes it. */
    public JSONObject next(String event, Predicate<JSONObject> accepted) {
        JSONObject[] found = new JSONObject[1];
        Device.until(() -> {
            synchronized (received) {
                for (Object[] e : received) {
                    if (e[0].equals(event) && accepted.test((JSONObject) e[1])) {
                        received.remove(e);
                        found[0] = (JSONObject) e[1];
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Waits for a pushed change of this type that the test accepts, and returns its delta. */
    public JSONObject change(String type, Predicate<JSONObject> accepted) {
        JSONObject[] delta = new JSONObject[1];
        next("update", json -> {
            JSONArray changes = json.optJSONArray("changes");
            for (int i = 0; changes != null && i < changes.length(); i++) {
                JSONObject change = changes.optJSONObject(i);
                if (type.equals(change.optString("type")) && accepted.test(change.optJSONObject("delta"))) {
                    delta[0] = change.optJSONObject("delta");
                    return true;
                }
            }
            return false;
        });
        return delta[0];
    }

    public static JSONObject change(String action, String type, JSONObject delta) throws JSONException {
        return new JSONObject().put("action", action).put("type", type).put("delta", delta);
    }

    public void close() {
        socket.off();
        socket.disconnect();
    }
}
