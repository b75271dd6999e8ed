package com.bridania.master.settings;

import com.bridania.master.ConfigResourceIds;
import com.bridania.master.R;
import com.bridania.master.ResourceIds;

import java.util.TimeZone;
import java.util.UUID;

/**
 * App configuration: the GP_/AP_ resources, the server URLs and the values the core-data
 * package's settings sections set (stored under their JSON key names, so AppSpecific values of
 * the same name land here too), plus the core-data load state.
 */
public class ConfigReader extends PreferenceStore {

    // Default beacon scan timing (ms), used until the package sets it.
    private static final int FOREGROUND_SCAN = 1100;
    private static final int BACKGROUND_SCAN = 10000;
    private static final int BACKGROUND_BETWEEN_SCANS = 300000;
    private static final int MAX_TRACKING_AGE = 10000;

    public boolean getBoolean(int resId) { return res().getBoolean(resId); }
    public String getString(int resId) { return res().getString(resId); }

    // Core-data load state
    public void markCoreDataStarted() { put("CoreDataStarted", System.currentTimeMillis()); }
    public void markCoreDataLoaded() { put("LastUpdate", System.currentTimeMillis()); }
    public boolean isFirstRun() { return getLong("LastUpdate", 0) == 0; }
    public void resetLastUpdate() { put("LastUpdate", null); }
    public boolean useSpanishSeed() { return getBool("LocalizedPackage", ResourceIds.AP_LOCALIZED_PACKAGE); }
    public boolean isMultiLanguage() { return res().getBoolean(ResourceIds.GP_USE_LOCALIZED_PACKAGE); }

    // Servers: ServerUrl (default the server_url string) points every call at one server.
    public String getServerUrl() { return getText("ServerUrl", res().getString(R.string.server_url)); }
    public String getBaseUrl() { return getServerUrl(); }
    public String getApiBaseUrl() { return getText("FestApiBaseUrl", getServerUrl()); }
    public void setFestApiBaseUrl(String url) { put("FestApiBaseUrl", url); }
    public String getBeaconsUrl() { return getText("BeaconsUrl", ""); }
    public String getNewsUrl() { return getText("NewsUrl", ""); }
    public String getSocialUrl() { return getText("SocialUrl", ""); }
    public String getSplashImageUrl() { return getText("SplashImageUrl", ""); }
    public void setBaseTimelineUrl(String url) { put("BaseTimelineUrl", url); }
    public void setBaseTimelineShareUrl(String url) { put("BaseTimelineShareUrl", url); }
    public void setProjectDomainUrl(String url) { put("ProjectDomainUrl", url); }

    // App and device
    public int getAppId() { return AppSettings.getUserSettings().getAppId(); }
    public int getDeviceTypeId() { return res().getInteger(ConfigResourceIds.GP_APP_DEVICE_TYPE_ID); }
    public String getAppName() { return res().getString(R.string.app_name); }
    public long getFestivalId() { return getAppId(); }
    public int getApiFestId() { return getAppId(); }
    public long getUserId() { Long id = AppSettings.getUserCredentials().getUserId(); return id == null ? 0 : id; }
    public boolean hasSecondaryDatabase() { return getAppId() != AppSettings.getUserSettings().getDefaultAppId(); }
    public String getSupportId() { return getUdid(); }
    public boolean showUserIdInFeedback() { return getBool("ShowUserIdInFeedback", false); }
    public String getFeedbackEmail() { return getText("FeedbackEmail", ""); }

    /**
     * A random id made once for this installation.
     */
    public String getUdid() {
        String udid = getText("Udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            put("Udid", udid);
        }
        return udid;
    }

    public double getLatitude() { return getDouble("Latitude", 0); }
    public double getLongitude() { return getDouble("Longitude", 0); }
    public String getParseAppId() { return getText("ParseAppId", ""); }
    public String getParseClientKey() { return getText("ParseClientKey", ""); }
    public String getSoundcloudClientId() { return getText("SoundcloudClientId", ""); }
    public String getSoundcloudApiUrl() { return getText("SoundcloudApiUrl", "https://api.soundcloud.com"); }
    public void setGcmToken(String token) { put("GcmToken", token); }
    public void setFacebookLinked(boolean linked) { put("FacebookLinked", linked); }
    public void setFacebookLoggedIn(boolean loggedIn) { put("FacebookLoggedIn", loggedIn); }

    // Start
    public long getSplashDuration() { return res().getInteger(ConfigResourceIds.AP_SPLASH_DISPLAY_LENGTH); }
    public boolean shouldSetupMap() { return res().getBoolean(ResourceIds.GP_SPLASH_BASIC_MAP_UPDATE); }
    public boolean isUserSyncEnabled() { return res().getBoolean(ResourceIds.GP_ENABLE_V3_USER_ACCOUNT); }
    public boolean hasUserAccounts() { return isUserSyncEnabled(); }

    // General section
    public String getFestivalName() { return getText("FestivalName", getAppName()); }
    public void setFestivalName(String name) { put("FestivalName", name); }
    public void setCountdown(Long countdown) { put("Countdown", countdown); }
    public void setFestivalLocation(String location) { put("FestivalLocation", location); }
    public void setFestivalTimeZone(String zone) { put("FestivalTimeZone", zone); }
    public void setTimeZone(String zone) { put("TimeZone", zone); }
    public TimeZone getTimeZone() { return TimeZone.getTimeZone(getText("TimeZone", TimeZone.getDefault().getID())); }
    public void setShowSplashView(boolean show) { put("ShowSplashView", show); }
    public void setGeofenceTestMode(boolean testMode) { put("GeofenceTestMode", testMode); }
    public void setStageId(long stageId) { put("StageId", stageId); }
    public void setAccentColor(String color) { put("AccentColor", color); }

    // Proximity: the General section's scan periods (ms)
    public void setBackgroundScanPeriod(int ms) { put("BackgroundScanPeriod", ms); }
    public void setBackgroundScanBetweenPeriod(int ms) { put("BackgroundScanBetweenPeriod", ms); }
    public void setForegroundScanPeriod(int ms) { put("ForegroundScanPeriod", ms); }
    public void setForegroundScanBetweenPeriod(int ms) { put("ForegroundScanBetweenPeriod", ms); }
    public void setRegionExitPeriod(int ms) { put("RegionExitPeriod", ms); }
    public int getBackgroundScanTime() { return getInt("BackgroundScanPeriod", BACKGROUND_SCAN); }
    public int getBackgroundTimeBetweenScans() { return getInt("BackgroundScanBetweenPeriod", BACKGROUND_BETWEEN_SCANS); }
    public int getForegroundScanTime() { return getInt("ForegroundScanPeriod", FOREGROUND_SCAN); }
    public int getForegroundTimeBetweenScans() { return getInt("ForegroundScanBetweenPeriod", 0); }
    public int getMaxTrackingAge() { return getInt("MaxTrackingAge", MAX_TRACKING_AGE); }
    public boolean isBeaconsEnabled() { return res().getBoolean(ResourceIds.AP_BEACON_FRAMEWORK_ENABLED); }
    public boolean isGeofencesEnabled() { return res().getBoolean(ResourceIds.AP_GEOFENCE_FRAMEWORK_ENABLED); }
    public boolean isProximityEnabled() { return getBool("ProximityEnabled", ResourceIds.AP_PROXIMITY_FRAMEWORK_ENABLED); }
    public void setProximityEnabled(boolean enabled) { put("ProximityEnabled", enabled); }
    public boolean isNotificationsEnabled() { return getBool("NotificationsEnabled", true); }

    // Push
    public boolean isPushConfigurationEnabled() { return res().getBoolean(ResourceIds.AP_PUSH_TAGS_ENABLED); }
    public boolean isPushDeviceEnabled() { return isUserSyncEnabled(); }
    public boolean needsPushDeviceCreation() { return getBool("NeedsPushDeviceCreation", true); }
    public void setNeedsPushDeviceCreation(boolean needed) { put("NeedsPushDeviceCreation", needed); }
    public String getPushTagFilter() { return getText("PushTagFilter", ""); }

    // Radio section
    public boolean isRadioEnabled() { return getText("StreamURL", "").length() > 0; }
    public void setStreamUrl(String url) { put("StreamURL", url); }
    public void setStreamInfoUrl(String url) { put("StreamInfoURL", url); }
    public void setRadioExpirationDate(long date) { put("RadioExpirationDate", date); }
    public void setRadioBannerUrl(String url) { put("RadioBannerURLAndroid", url); }
    public void setSlackerClientId(String id) { put("SlackerClientId", id); }
    public void setSlackerStationId(String id) { put("SlackerStationId", id); }
    public void setRadioHistoryEnabled(boolean enabled) { put("RadioHistoryEnabled", enabled); }

    // Features section and discover
    public void setUseMasterAppNews(Boolean use) { put("UseMasterAppNews", use); }
    public void setDiscoverStageId(Long stageId) { put("DiscoverStageId", stageId); }
    public void setDiscoverSplashImageEnabled(boolean enabled) { put("DiscoverSplashImageEnabled", enabled); }
    public void setEventReviewsEnabled(boolean enabled) { put("EventReviewsEnabled", enabled); }
    public void setDiscoverPoiCategoryId(int id) { put("DiscoverPOICategoryId", id); }
    public void setTbdEventsEnabled(boolean enabled) { put("TBDEventsEnabled", enabled); }
    public void setGridViewEnabled(boolean enabled) { put("GridViewEnabled", enabled); }
    public int getPoiCategories() { return getIntRes("DiscoverPOICategoryId", ConfigResourceIds.AP_DISCOVER_POI_CATEGORY_ID); }
    public int getDiscoverMinItems() { return res().getInteger(ConfigResourceIds.AP_DISCOVER_MIN_ITEMS_PER_CATEGORY); }
    public long getDiscoverTimestamp(long defaultValue) { return getLong("DiscoverTimestamp", defaultValue); }
    public boolean isSplashImageEnabled() { return getBool("DiscoverSplashImageEnabled", ResourceIds.AP_DISCOVER_SPLASH_IMG_ENABLED); }
    public boolean isDiscoverAutoScrollEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_AUTO_SCROLL); }
    public boolean isDiscoverSingleSectionEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_SINGLE_MODE_ENABLED); }
    public boolean isDiscoverShuffleEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_SHUFFLE_ORDER); }
    public boolean isFeaturedArtistsShuffleEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_RANDOM_FEATURED_ARTIST); }
    public boolean isDiscoverFeaturedEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_FEATURED_ENABLED); }
    public boolean isDiscoverFeaturedArtistsEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_FEATURED_ARTIST_ENABLED); }
    public boolean isDiscoverFeaturedVendorsEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_FEATURED_POIS_ENABLED); }
    public boolean isDiscoverHighestRatedVendorsEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_HIGHEST_RATED_VENDORS_ENABLED); }
    public boolean isDiscoverLineupEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_LINEUP_ENABLED); }
    public boolean isDiscoverMostLikedEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_MOST_LIKED_ENABLED); }
    public boolean isDiscoverMostScheduledEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_MOST_SCHEDULED_ENABLED); }
    public boolean isDiscoverPoiCategoriesEnabled() { return res().getBoolean(ResourceIds.AP_DISCOVER_POI_CATEGORIES_ENABLED); }
    public boolean showFeaturedArtistPois() { return res().getBoolean(ResourceIds.AP_DISCOVER_FEATURED_ARTISTS_AND_POIS_ENABLED); }
    public boolean showFeaturedArtists() { return isDiscoverFeaturedArtistsEnabled(); }
    public boolean showFeaturedEvents() { return isDiscoverFeaturedEnabled(); }
    public boolean showFeaturedPois() { return isDiscoverFeaturedVendorsEnabled(); }
    public boolean showHighestRatedVendors() { return isDiscoverHighestRatedVendorsEnabled(); }
    public boolean showLineup() { return isDiscoverLineupEnabled(); }
    public boolean showMostLikedArtists() { return isDiscoverMostLikedEnabled(); }
    public boolean showMostScheduledEvents() { return isDiscoverMostScheduledEnabled(); }
    public boolean showPoiCategories() { return isDiscoverPoiCategoriesEnabled(); }
    public boolean isSoundcloudEnabled() { return res().getBoolean(ResourceIds.AP_SHOW_SOUNDCLOUD_DISCOVER); }
    public boolean isSocialHeaderEnabled() { return res().getBoolean(ResourceIds.AP_SOCIAL_LIST_HEADER_ENABLED); }
    public boolean isMenuTryEnabled() { return res().getBoolean(ResourceIds.AP_MY_MENU_ENABLED); }
    public int getScavengerRequiredCount() { return res().getInteger(ConfigResourceIds.AP_SCAVENGER_SCANS_TO_WIN); }
    public boolean usesActivityCallbacks() { return getBool("UsesActivityCallbacks", false); }
}
