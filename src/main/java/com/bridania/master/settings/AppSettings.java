/*
 * Holds one static instance of each settings store and hands them out through static accessors,
 * several names per store, so every caller reaching a store by any name works on the same object.
 * The stores keep their values in the shared SharedPreferences file and look up resources through
 * AppContext on each call, so initialize must have given AppContext its context before any store
 * is read or written. The instance methods wrap AppSettings2 for code that holds the facade as an
 * object.
 */
package com.bridania.master.settings;

import android.content.Context;

import com.bridania.master.util.AppContext;

/**
 * The one settings facade. Each accessor hands out a store; the stores share one
 * SharedPreferences file and read their defaults from the app's GP_/AP_ resources.
 */
public final class AppSettings {

    private static final ConfigReader config = new ConfigReader();
    private static final AppSettings2 userSettings = new AppSettings2();
    private static final AppPreferences appPreferences = new AppPreferences();
    private static final UserCredentials userCredentials = new UserCredentials();
    private static final SocialAccounts socialAccounts = new SocialAccounts();
    private static final RegistrationStore registrationStore = new RegistrationStore();
    private static final VendorSettings vendorSettings = new VendorSettings();
    private static final MapReader mapReader = new MapReader();
    private static final FacebookSettings facebookSettings = new FacebookSettings();
    private static final ScavengerProgress scavengerProgress = new ScavengerProgress();

    /**
     * The single object getPrefs returns; its methods read and write through the shared
     * userSettings store.
     */
    private static final AppSettings instance = new AppSettings();

    private AppSettings() {
    }

    // The facade as an object (getPrefs): the current app id and the device location.
    public Context getContext() { return AppContext.getContext(); }
    /**
     * Converts the int id with String.valueOf, so a promoter app with no app selected reports
     * "-999".
     */
    public String getAppId() { return String.valueOf(userSettings.getAppId()); }
    public void setCurrentAppId(int appId) { userSettings.setAppId(appId); }
    public void setLatitude(double latitude) { userSettings.setLatitude(latitude); }
    public void setLongitude(double longitude) { userSettings.setLongitude(longitude); }

    /**
     * Only passes the context to AppContext; every later prefs() and res() call in the stores
     * reads it from there.
     */
    public static void initialize(Context context) {
        AppContext.init(context);
    }

    /**
     * Every accessor from here through app() returns the same ConfigReader, so a value set through
     * one name is read back through any other.
     */
    public static ConfigReader getConfig() { return config; }
    public static ConfigReader getInstance() { return config; }
    public static ConfigReader getConfigReader() { return config; }
    public static ConfigReader getGlobalConfig() { return config; }
    public static ConfigReader getAppConfig() { return config; }
    public static ConfigReader getServerConfig() { return config; }
    public static ConfigReader getWebConfig() { return config; }
    public static ConfigReader getCurrent() { return config; }
    public static ConfigReader getGlobal() { return config; }
    public static ConfigReader general() { return config; }
    public static ConfigReader app() { return config; }

    /**
     * All five names return the one AppSettings2 store.
     */
    public static AppSettings2 getUserSettings() { return userSettings; }
    public static AppSettings2 getAppSettings2() { return userSettings; }
    public static AppSettings2 user() { return userSettings; }
    public static AppSettings2 getUserConfig() { return userSettings; }
    public static AppSettings2 getHostSettings() { return userSettings; }

    public static AppPreferences getAppPreferences() { return appPreferences; }
    /**
     * Unlike its neighbours, returns the facade itself rather than the AppPreferences store,
     * giving callers getAppId, setCurrentAppId and the location setters.
     */
    public static AppSettings getPrefs() { return instance; }
    public static AppPreferences getUserPreferences() { return appPreferences; }

    public static UserCredentials getUserCredentials() { return userCredentials; }
    public static UserCredentials getUserStore() { return userCredentials; }

    public static SocialAccounts getSocialAccounts() { return socialAccounts; }
    public static SocialAccounts social() { return socialAccounts; }
    public static SocialAccounts getSocialSettings() { return socialAccounts; }
    public static SocialAccounts getSocialState() { return socialAccounts; }
    public static SocialAccounts getSocialPreferences() { return socialAccounts; }

    public static RegistrationStore getRegistrationStore() { return registrationStore; }
    public static RegistrationStore push() { return registrationStore; }
    public static RegistrationStore getPushPreferences() { return registrationStore; }

    public static VendorSettings vendor() { return vendorSettings; }
    public static MapReader getMapReader() { return mapReader; }
    public static FacebookSettings getFacebookSettings() { return facebookSettings; }
    public static ScavengerProgress getScavengerProgress() { return scavengerProgress; }
}
