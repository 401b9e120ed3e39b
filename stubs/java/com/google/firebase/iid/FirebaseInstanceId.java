/*
 * Stand-in for Firebase Instance ID. No Firebase backend is reachable here: the id is made once on
 * the device (a random UUID, kept in this stand-in's own preferences file) and the task completes
 * at once with it as the token.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "firebase_instance_id_stand_in";
    private static final String KEY_ID = "id";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id;
        synchronized (FirebaseInstanceId.class) {
            id = preferences.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_ID, id).commit();
            }
        }
        return new Task<>(new InstanceIdResult(id), null);
    }
}
