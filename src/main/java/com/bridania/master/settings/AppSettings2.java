package com.bridania.master.settings;

import com.bridania.master.ConfigResourceIds;
import com.bridania.master.ResourceIds;
import com.facebook.model.GraphUser;

/**
 * The user's and this installation's settings: the current app id and modes, login and
 * onboarding state, location, map and app-rating settings.
 */
public class AppSettings2 extends PreferenceStore {

    // Offline map zoom levels
    private static final int MAX_ZOOM = 18;
    private static final int MIN_ZOOM = 12;
    private static final int DEFAULT_ZOOM = 15;

    public AppMode getAppMode() { return AppMode.values()[getIntRes("AppMode", ConfigResourceIds.GP_APP_MODE)]; }
    public LaunchMode getLaunchMode() { return LaunchMode.values()[getIntRes("LaunchMode", ConfigResourceIds.GP_LAUNCH_MODE)]; }

    // App id: the default one of the build, or the one a promoter app or a deep link selected;
    // a promoter app with none selected has -999.
    public int getDefaultAppId() { return res().getInteger(ConfigResourceIds.GP_APP_ID); }
    public int getAppId() { return getInt("AppId", getAppMode() == AppMode.FEST_PROMOTER ? -999 : getDefaultAppId()); }
    public void setAppId(int appId) { put("AppId", appId); }

    /**
     * After the app id changed: the core data of the new app must be loaded again, and unless
     * kept, the user's login with it is dropped.
     */
    public void resetDataOnChange(boolean keepUser) {
        AppSettings.app().resetLastUpdate();
        if (!keepUser) {
            AppSettings.getUserCredentials().clear();
        }
    }

    // Login and onboarding
    public boolean isLoggedIn() { return isFacebookLoggedIn() || isTwitterLoggedIn(); }
    public Long getUser() { return AppSettings.getUserCredentials().getUserId(); }
    public long getUserId() { return getUser() == null ? 0 : getUser(); }
    public boolean needsOnboarding() {
        return res().getBoolean(ResourceIds.GP_ONBOARDING_ENABLED)
                && !getBool("OnboardingComplete", ResourceIds.GP_ONBOARDING_COMPLETE);
    }
    public boolean isFacebookLoggedIn() { return AppSettings.social().isFacebookLoggedIn(); }
    public boolean isTwitterLoggedIn() { return AppSettings.social().isTwitterLoggedIn(); }
    public void setFacebookUser(GraphUser user) { put("FacebookUserId", user == null ? null : user.getId()); }
    public boolean isActivityHost() { return getBool("ActivityHost", true); }

    // Start screens
    public boolean usesAlternateDiscover() { return res().getBoolean(ResourceIds.GP_V3_DISCOVER_ENABLED); }
    public boolean isWristbandEnabled() { return getBool("WristbandEnabled", false); }
    public boolean hasWristbandAccess() { return getBool("WristbandAccess", false); }
    public boolean isSplashTextHidden() { return !getBool("ShowSplashView", ResourceIds.GP_SPLASH_SHOW_ENABLED); }
    public boolean isLandingTimerEnabled() { return getBool("LandingTimerEnabled", false); }
    public boolean isKruxEnabled() { return res().getBoolean(ResourceIds.GP_KRUX_ENABLED); }
    public boolean isOnSitePushEnabled() { return getBool("OnSitePushEnabled", false); }
    public void setOnSitePushEnabled(boolean enabled) { put("OnSitePushEnabled", enabled); }

    // Location (one stored value for every store)
    public void setLatitude(double latitude) { put("Latitude", latitude); }
    public void setLongitude(double longitude) { put("Longitude", longitude); }

    // Offline map
    public boolean isOfflineMapEnabled() { return getBool("OfflineMapEnabled", false); }
    public String getMapUrl() { return getText("MapUrl", ""); }
    public int getMaxZoom() { return getInt("MaxZoom", MAX_ZOOM); }
    public int getMinZoom() { return getInt("MinZoom", MIN_ZOOM); }
    public int getDefaultZoom() { return getInt("DefaultZoom", DEFAULT_ZOOM); }

    // App rating and analytics (Features and Keys sections)
    public void setAppRatingEnabled(boolean enabled) { put("AppRatingEnabled", enabled); }
    public void setAppRatingMessage(String message) { put("AppRatingMessage", message); }
    public void setAppRatingDaysUntilPrompt(int days) { put("AppRatingDaysUntilPrompt", days); }
    public void setAppRatingUsesUntilPrompt(int uses) { put("AppRatingUsesUntilPrompt", uses); }
    public void setAppRatingEventsUntilPrompt(int events) { put("AppRatingEventsUntilPrompt", events); }
    public void setGoogleAnalyticsKey(String key) { put("GoogleAnalyticsKey", key); }
    public String getGoogleAnalyticsKey() { return getText("GoogleAnalyticsKey", res().getString(com.bridania.master.StringIds.analytics_tracking_id)); }
}
