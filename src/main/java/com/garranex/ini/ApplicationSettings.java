/*
 * Typed accessors over one SharedPreferences store, plus device and server details taken from the
 * build and the locale. Each setter opens an editor, writes one group of keys and commits
 * synchronously. Getters return a default when a key is missing. Some values are created on
 * demand, such as the instance id, or fall back to the locale, such as the currency. The Status
 * object is stored as JSON through the serializer factory. getInstance combines several of these
 * values into the Instance that describes this install.
 */
package com.garranex.ini;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.garranex.ini.controllers.Page;
import com.garranex.ini.domain.Currency;
import com.garranex.ini.dto.Instance;
import com.garranex.ini.dto.Status;
import com.garranex.ini.presenters.SubscriptionId;

import java.util.UUID;

import org.json.JSONObject;

public class ApplicationSettings {
    private static final String TAG = "ApplicationSettings";
    private final SharedPreferences preferences;
    /**
     * Locale source for getLang and for the currency fallback.
     */
    private final Configuration conf;
    private JsonSerializerFactory serializerFactory;

    // TODO Use Enum preferences names
    private static final String SELECTED_PAGE = "selected_page";
    /**
     * Returned when no page is stored or when the stored name is not a Page constant.
     */
    private static final Page DEFAULT_PAGE = Page.HOME;
    private static final String SYNC_STATE = "SYNC_STATE";

    private static final String PRODUCTION_SERVER_URL = "https://www.app.example/";
    private static final String STAGING_SERVER_URL = "https://staging.app.example:3000/";
    private static final String PRODUCTION_SITE_URL = "https://www.app.example/";
    // A run can point the app at another sync server (e.g. one on this machine) with this property.
    private static final String SERVER_URL_PROPERTY = "com.garranex.ini.server";
    private static final String PRIVACY_PATH = "privacy";
    private static final String LAST_NEWS_DATE = "LAST_NEWS_DATE";
    private static final String DEFAULT_CURRENCY = "DEFAULT_CURRENCY";
    private static final String USE_APP_BEFORE_ADS = "USE_APP_BEFORE_ADS";
    private static final String LAST_SYNC_DATE = "LAST_SYNC_DATE";
    private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
    private static final String SUBSCRIPTION_EXPIRES_DATE = "SUBSCRIPTION_EXPIRES_DATE";
    private static final String SUBSCRIPTION_IS_ACTIVE = "SUBSCRIPTION_IS_ACTIVE";
    private static final String GUIDE_ON_START = "GUIDE_ON_START";
    private static final String INSTANCE_ID = "INSTANCE_ID";
    private static final String CREDIT_BALANCE = "CREDIT_BALANCE";
    private static final String STATUS = "STATUS";
    private static final String LISTS_COLUMNS_COUNT = "LISTS_COLUMNS_COUNT";
    private static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";

    public ApplicationSettings(SharedPreferences preferences, Configuration conf, JsonSerializerFactory serializerFactory) {
        this.preferences = preferences;
        this.conf = conf;
        this.serializerFactory = serializerFactory;
    }

    public void saveSelectedPage(final Page page) {
        Log.d(TAG, String.format("Save page %s", page));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_PAGE, page.toString());
        editor.commit();
    }

    /**
     * If the stored value is "HOME", valueOf returns Page.HOME. If the stored value is a name not
     * in the enum, valueOf throws, the exception is caught, and the default stays in page.
     */
    public Page getSelectedPage() {
        Page page = DEFAULT_PAGE;
        try {
            page = Page.valueOf(preferences.getString(SELECTED_PAGE, DEFAULT_PAGE.toString()));
            Log.d(TAG, String.format("Load selected tab %s", page));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, String.format("Page is not set. Using %s", page));
        }
        return page;
    }

    public void saveSyncState(boolean value) {
        Log.d(TAG, String.format("Save sync state '%s'", value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SYNC_STATE, value);
        editor.commit();
    }

    public boolean isSyncOn() {
        return preferences.getBoolean(SYNC_STATE, false);
    }

    public String getLastSyncDate() {
        return preferences.getString(LAST_SYNC_DATE, null);
    }

    public void setLastSyncDate(String date) {
        String lastSyncDate = getLastSyncDate();
        // Plain case-insensitive string comparison. With "b" stored, "a" is ignored and "c" is
        // saved. This matches time order only when every value uses the same fixed-width format.
        if(lastSyncDate == null || date.compareToIgnoreCase(lastSyncDate) > 0) {
            Log.d(TAG, String.format("Save last sync date '%s'", date));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(LAST_SYNC_DATE, date);
            editor.commit();
        }
    }

    public boolean isSyncAvailable() {
        // True on API 9 and higher.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public boolean isDebugMode() {
        return false;
    }

    private boolean isLocalBuildType() {
        return "release".equals("local");
    }

    /**
     * A set system property always wins. Otherwise the URL depends on isDebugMode and
     * isLocalBuildType, and isDebugMode returning false selects the production URL.
     */
    public String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY,
                isDebugMode() ? (isLocalBuildType() ? "https://172.17.0.1:3000/" : STAGING_SERVER_URL) : PRODUCTION_SERVER_URL);
    }

    private String getSiteUrl() {
        return isDebugMode() ?(isLocalBuildType() ? "https://172.17.0.1:3000/" : STAGING_SERVER_URL) : PRODUCTION_SITE_URL;
    }

    public String getRewardedAdId() {
        return isDebugMode() ? "ca-app-pub-3940256099942544/5224354917" : "YOUR_REWARDED_AD_UNIT_ID";
    }

    public String getPrivacyUrl() {
        // The path is appended without a separator, so the base URLs end in "/".
        return getSiteUrl() + PRIVACY_PATH;
    }

    public String getLang() {
        return conf.locale.getLanguage();
    }

    public String getLastNewsDate() {
        return preferences.getString(LAST_NEWS_DATE, null);
    }

    public void setLastNewsDate(String date) {
        Log.d(TAG, String.format("Save last news date '%s'", date));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAST_NEWS_DATE, date);
        editor.commit();
    }

    public void setGuideOnStart(boolean v) {
        Log.d(TAG, "Save guide on start " + v);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(GUIDE_ON_START, v);
        editor.commit();
    }

    public boolean hasGuideOnStart() {
        return preferences.getBoolean(GUIDE_ON_START, false);
    }

    /**
     * If no code is stored, the locale's currency is used. Currency.getInstance throws for a
     * locale without a supported country and can return null, which makes getCurrencyCode throw.
     * Both cases are caught and fall back to the USD code.
     */
    public Currency getDefaultCurrency() {
        String currencyCode = preferences.getString(DEFAULT_CURRENCY, null);
        if(currencyCode == null) {
            try {
                java.util.Currency ci = java.util.Currency.getInstance(conf.locale);
                currencyCode = ci.getCurrencyCode();
            }
            catch (Exception e) {
                currencyCode = Currency.USD.code;
            }
        }
        return new Currency(currencyCode);
    }

    public void setDefaultCurrency(Currency value) {
        Log.d(TAG, String.format("Save default currency '%s'", value.code));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DEFAULT_CURRENCY, value.code);
        editor.commit();
    }

    public void setUseAppBeforeAds(Boolean value) {
        Log.d(TAG, String.format("Set use app before ads %s", value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(USE_APP_BEFORE_ADS, value);
        editor.commit();
    }

    public boolean useAppBeforeAds() {
        // Reads false when the key is missing. hasUseBeforeAds below lets a caller tell a missing
        // key from a stored false, as App does.
        return preferences.getBoolean(USE_APP_BEFORE_ADS, false);
    }

    public boolean hasUseBeforeAds() {
        return preferences.contains(USE_APP_BEFORE_ADS);
    }

    public void setPremiumSubscription(SubscriptionId subscriptionId, String expiresDate) {
        Log.d(TAG, String.format("Set premium subscription id = %s, expiresDate = %s", subscriptionId, expiresDate));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SUBSCRIPTION_IS_ACTIVE, true);
        // A null id is written as null, which the editor treats as removing the key.
        editor.putString(SUBSCRIPTION_ID, subscriptionId == null ? null : subscriptionId.value());
        editor.putString(SUBSCRIPTION_EXPIRES_DATE, expiresDate);
        editor.commit();
    }

    public Boolean hasPremium() {
        // Checks only the active flag. The stored expiry date is not compared to the current time
        // here.
        return preferences.getBoolean(SUBSCRIPTION_IS_ACTIVE, false);
    }

    public void removePremiumSubscription() {
        Log.d(TAG, String.format("Remove premium subscription"));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SUBSCRIPTION_IS_ACTIVE, false);
        editor.remove(SUBSCRIPTION_ID);
        editor.remove(SUBSCRIPTION_EXPIRES_DATE);
        editor.commit();
    }

    /**
     * The first call generates a random UUID and saves it. Later calls return the same value until
     * the preferences are cleared.
     */
    public String getInstanceId() {
        String instanceId = preferences.getString(INSTANCE_ID, null);
        if(instanceId == null) {
            instanceId = UUID.randomUUID().toString();
            Log.d(TAG, String.format("Set instance id %s", instanceId));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(INSTANCE_ID, instanceId);
            editor.commit();
        }
        return instanceId;
    }

    public void saveBalance(Float value) {
        Log.d(TAG, String.format("Set credit balance %s", value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(CREDIT_BALANCE, value);
        editor.commit();
    }

    public Float getBalance() {
        return preferences.getFloat(CREDIT_BALANCE, 0F);
    }

    public void saveStatus(Status status) {
        JSONObject json = serializerFactory.getSerializer(Status.class).toJson(status);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(STATUS, json.toString());
        editor.commit();
    }

    public Status getStatus() {
        // "{}" is used when no status is saved, so the serializer gets an empty object rather than
        // null.
        String json = preferences.getString(STATUS, "{}");
        return (Status) serializerFactory.getSerializer(Status.class).fromJson(json);
    }

    public Instance getInstance() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String version = String.valueOf(Build.VERSION.SDK_INT);
        // The bundle number and the version name are fixed here, not read from the package info.
        String bundleVersion = String.valueOf(68);
        String appVersionName = "6.2.5";
        String platform = "android";
        String instanceId = getInstanceId();
        String lang = getLang();
        Boolean premium = hasPremium();
        // The Firebase token can still be null if App's listener has not stored it yet.
        return new Instance(instanceId, platform, version, manufacturer, model, bundleVersion, appVersionName, lang, premium, getFirebaseToken());
    }

    public int getListColumnsCount() {
        return preferences.getInt(LISTS_COLUMNS_COUNT, 2);
    }

    public void setListColumnsCount(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(LISTS_COLUMNS_COUNT, value);
        editor.commit();
    }

    public boolean useFileProvider() {
        // True only above M (API 23), that is, API 24 and up.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    public void setFirebaseToken(String token) {
        Log.d(TAG, "Set Firebase instance token");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FIREBASE_TOKEN, token);
        editor.commit();
    }

    public String getFirebaseToken() {
        return preferences.getString(FIREBASE_TOKEN, null);
    }
}
