/*
 * Sends data requests and image uploads through the socket output and routes each reply back to
 * the listener stored under the request's uid. request and upload store the listener before
 * sending. The matching @SocketEvent handlers, data and upload, remove it on the first reply, so
 * each listener is called at most once.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import com.garranex.ini.dto.Request;
import com.garranex.ini.presenters.AsyncDataListener;
import com.garranex.ini.presenters.AsyncDataSource;
import com.garranex.ini.presenters.AsyncUploadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestEngine implements AsyncDataSource {
    private final String TAG = getClass().getSimpleName();

    private final Map<String, AsyncDataListener> listeners = new HashMap<>();
    private final Map<String, AsyncUploadListener> uploadListeners = new HashMap<>();
    private final SocketOutputController out;

    public RequestEngine(SocketOutputController out) {
        this.out = out;
    }

    @Override
    public Request request(com.garranex.ini.dto.Query query, AsyncDataListener listener) {
        Request request = new Request(query);
        // The listener is registered before sending, so it is already in the map when the reply
        // arrives.
        listeners.put(request.getUid(), listener);
        out.data(request);
        return request;
    }

    public ImageQuery upload(ImageQuery query, AsyncUploadListener listener) {
        uploadListeners.put(query.getUid(), listener);
        out.upload(query);
        return query;
    }

    @SocketEvent
    public void data(JSONObject json) throws JSONException {
        Log.d(TAG, "Received " + json.toString());

        String uid = json.getString("uid");
        // items is parsed before the uid lookup, so a reply without "items" throws JSONException
        // even when no listener matches.
        JSONArray items = json.getJSONArray("items");

        // A reply whose uid is unknown or already answered is only logged.
        if (listeners.containsKey(uid)) {
            List<JSONObject> jsonList = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                jsonList.add(items.getJSONObject(i));
            }
            listeners.remove(uid).onData(jsonList);
        }
        else {
            Log.e(TAG, String.format("Cannot find listener for request with uid '%s'", uid));
        }
    }

    @SocketEvent
    public void upload(JSONObject json) throws JSONException {
        Log.d(TAG, "Received " + json.toString());

        String uid = json.getString("uid");
        // url is read with get(...).toString(), so a value that is not a string is passed on as
        // its text form.
        String url = json.get("url").toString();

        if (uploadListeners.containsKey(uid)) {
            uploadListeners.remove(uid).onData(url);
        }
        else {
            Log.e(TAG, String.format("Cannot find listener for request with uid '%s'", uid));
        }
    }
}
