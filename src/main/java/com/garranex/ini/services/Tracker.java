/*
 * Reports analytics events through the AppMetrica SDK. init activates the SDK only on API 14 and
 * above, and sets a flag. logEvent does nothing until that flag is set. After that it sends the
 * lower-cased event name together with parameters read by reflection from the @Trackable fields of
 * an optional object.
 */
package com.garranex.ini.services;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Tracker {

    private static final String APPMETRICA_API_KEY = "YOUR_APPMETRICA_API_KEY";
    private boolean initialized = false;

    /**
     * Reads only fields declared on the object's own class, not inherited ones. A null param gives
     * an empty map.
     */
    private Map<String, Object> parseParam(Object param) {
        Map<String, Object> res = new HashMap<>();

        if (param != null) {
            Field[] fields = param.getClass().getDeclaredFields();

            for (Field field : fields) {

                Trackable annotation = field.getAnnotation(Trackable.class);

                if (annotation != null) {

                    // Needed so private annotated fields can be read.
                    field.setAccessible(true);
                    String name = annotation.name();
                    if (name.equals("")) {
                        name = field.getName();
                    }

                    try {
                        res.put(name, field.get(param));
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read is left out, and only its stack trace is
                        // printed.
                        e.printStackTrace();
                    }

                }
            }
        }

        return res;
    }

    public void init(Application app, Context context, boolean isNewUser) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Create an extended configuration object using extended builder.
            YandexMetricaConfig.Builder configBuilder =
                    YandexMetricaConfig.newConfigBuilder(APPMETRICA_API_KEY);

            // Existing users have their first activation counted as an update rather than a new
            // install.
            configBuilder.handleFirstActivationAsUpdate(!isNewUser);

            YandexMetricaConfig extendedConfig = configBuilder.build();

            // Initializing the AppMetrica SDK.
            YandexMetrica.activate(context, extendedConfig);

            // Automatic tracking of user activity.
            YandexMetrica.enableActivityAutoTracking(app);

            initialized = true;
        }
    }

    public void logEvent(TrackerEvent event) {
        logEvent(event, null);
    }

    public void logEvent(TrackerEvent event, Object param) {

        if (initialized) {
            // Example: OPEN_LIST is sent as "open_list". Locale.ENGLISH stops locale-specific case
            // rules from changing the name.
            YandexMetrica.reportEvent(event.toString().toLowerCase(Locale.ENGLISH), parseParam(param));
        }
    }
}
