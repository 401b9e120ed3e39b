/*
 * Application entry point that prepares storage and libraries before any activity runs. It first
 * moves preferences from the old "MainActivity" file into "settings". It then decides whether the
 * user is new from whether the merged store is empty, and uses that to set up the tracker and
 * first-run settings. Next it creates the GlobalFactory and hands it to Jet, installs a Picasso
 * singleton and starts the Facebook SDK. Last, it asks Firebase for an instance token, which is
 * saved into the settings when it arrives.
 */
package com.garranex.ini;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garranex.android.PreferencesService;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class App extends MultiDexApplication {
    private static final String TAG = "App";

    public static final String SETTINGS_NAME = "settings";
    private static final String SETTINGS_NAME_OLD = "MainActivity";

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();

        SharedPreferences newPreferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences oldPreferences = context.getSharedPreferences(SETTINGS_NAME_OLD, Context.MODE_PRIVATE);
        // Moving old preferences to new preferences storage
        {
            Log.d(TAG, String.format("Moving old `%s` preferences to `%s`", SETTINGS_NAME_OLD, SETTINGS_NAME));
            PreferencesService preferencesService = new PreferencesService(oldPreferences);
            preferencesService.moveTo(newPreferences);
        }
        // This is read after the move, so a user who has data only in the old file is not treated
        // as new. It is also read before setGuideOnStart adds a key that would make the store
        // non-empty.
        boolean isNewUser = newPreferences.getAll().isEmpty();
        GlobalFactory globalFactory = GlobalFactory.create(context, newPreferences);
        ApplicationSettings settings = globalFactory.getSettings();
        globalFactory.getTracker().init(this, context, isNewUser);
        settings.setGuideOnStart(isNewUser);
        // Written only when the key is absent, so later launches keep the stored value. On the
        // first launch a new user gets false and a user with earlier data gets true.
        if(!settings.hasUseBeforeAds()) {
            settings.setUseAppBeforeAds(isNewUser ? false : true);
        }

        Jet.create(globalFactory);

        // Initialize Picasso
        Picasso.Builder builder = new Picasso.Builder(this);
        // The second argument is the maximum size in bytes of the HTTP disk cache.
        // Integer.MAX_VALUE sets no practical limit.
        builder.downloader(new OkHttp3Downloader(this,Integer.MAX_VALUE));
        Picasso picasso = builder.build();
        // Picasso rejects a second singleton, so this must run before anything obtains the default
        // instance.
        Picasso.setSingletonInstance(picasso);

        // Initialize Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Firebase Instance ID
        FirebaseApp.initializeApp(this);
        // The token arrives asynchronously. Until then getFirebaseToken returns null. A failure is
        // only logged and no retry is made here.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Firebase getInstanceId failed", task.getException());
                }
                else {
                    InstanceIdResult result = task.getResult();
                    String token = result.getToken();
                    settings.setFirebaseToken(token);
                }
            }
        });
    }
}
