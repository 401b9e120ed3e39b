/*
 * Immutable description of an app instance: device, OS, app version, language, premium flag and
 * Firebase token, each set once by the constructor.
 */
package com.garranex.ini.dto;

public class Instance {
    public final String uid;
    public final String platform;
    public final String osVersion;
    public final String manufacturer;
    public final String model;
    public final String appVersionCode;
    public final String appVersionName;
    public final String lang;
    public final Boolean hasPremium;
    public final String firebaseToken;

    /**
     * Takes ten positional parameters, most of them String, so callers must keep this exact order;
     * hasPremium is a boxed Boolean and may be null.
     */
    public Instance(String uid, String platform, String osVersion, String manufacturer, String model, String appVersionCode, String appVersionName, String lang, Boolean hasPremium, String firebaseToken) {
        this.uid = uid;
        this.platform = platform;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
        this.lang = lang;
        this.hasPremium = hasPremium;
        this.firebaseToken = firebaseToken;
    }
}
