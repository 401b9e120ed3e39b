/*
 * Moves every entry from one SharedPreferences store into another and keeps each value's type. The
 * constructor takes the source store and moveTo takes the target. Entries are copied through one
 * editor and removed through another, and both editors are committed once, after the loop.
 */
package com.garranex.android;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Map;
import java.util.Set;

public class PreferencesService {
    private static final String TAG = "PreferencesService";
    private SharedPreferences preferences;

    public PreferencesService(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void moveTo(SharedPreferences newPreferences) {
        Map<String, ?> entries = preferences.getAll();

        // With an empty source, no editor is opened and nothing is committed.
        if (!entries.isEmpty()) {
            SharedPreferences.Editor oldEditor = preferences.edit();
            SharedPreferences.Editor newEditor = newPreferences.edit();

            for (String key : entries.keySet()) {
                Log.d(TAG, String.format("Moving `%s` preference ", key));
                Object putValue = entries.get(key);

                // The instanceof checks pick the matching typed put. A key that already exists in
                // the target is overwritten by the source value.
                if (putValue instanceof Integer) {
                    newEditor.putInt(key, (Integer) putValue);
                }
                if (putValue instanceof Boolean) {
                    newEditor.putBoolean(key, (Boolean) putValue);
                }
                if (putValue instanceof String) {
                    newEditor.putString(key, (String) putValue);
                }
                if (putValue instanceof Long) {
                    newEditor.putLong(key, (Long) putValue);
                }
                if (putValue instanceof Float) {
                    newEditor.putFloat(key, (Float) putValue);
                }
                // String sets are copied only on API 11 and later, where putStringSet exists. The
                // raw Set cast is unchecked.
                if (putValue instanceof Set) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        newEditor.putStringSet(key, (Set) putValue);
                    }
                }

                oldEditor.remove(key);
            }

            // commit writes synchronously, so both stores are updated on disk by the time moveTo
            // returns.
            oldEditor.commit();
            newEditor.commit();
        }
    }
}
