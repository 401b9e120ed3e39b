/*
 * Stand-in for Yandex Metrica (AppMetrica) analytics: accepts the calls and sends nothing, as no
 * analytics backend is reachable here.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class YandexMetrica {

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
    }
}
