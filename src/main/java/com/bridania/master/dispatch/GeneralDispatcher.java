/*
 * Routes values of the General section into ConfigReader and MapReader by key. The stores are
 * fetched only when the flag is false, so with the flag set every value falls through to
 * AppSpecificParser.storeValue. Registered fields without a branch always land there too, stored
 * in AppPreferences under their own names. These include TintColor, NewsFeedID, PushFeedID,
 * BoomsetEventId and the GuestServices URLs.
 */
package com.bridania.master.dispatch;

import android.util.Log;

import com.bridania.master.modelcore.BooleanModel;
import com.bridania.master.modelcore.NumberModel;
import com.bridania.master.modelcore.StringModel;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.AppSettings2;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.settings.MapReader;

public final class GeneralDispatcher extends BaseDispatcher {

    /**
     * The scan periods and RegionExitPeriod are registered as strings and converted to int only in
     * applyValue.
     */
    protected GeneralDispatcher() {
        addField("FestivalName", new StringModel("FestivalName"));
        addField("Countdown", new NumberModel("Countdown"));
        addField("ParkingMapPassword", new StringModel("ParkingMapPassword"));
        addField("TintColor", new StringModel("TintColor"));
        addField("FestivalLocation", new StringModel("FestivalLocation"));
        addField("FestivalTimeZone", new StringModel("FestivalTimeZone"));
        addField("NewsFeedID", new NumberModel("NewsFeedID"));
        addField("PushFeedID", new NumberModel("PushFeedID"));
        addField("ShowSplashView", new BooleanModel("ShowSplashView"));
        addField("GeofenceTestMode", new BooleanModel("GeofenceTestMode"));
        addField("LocalizedPackage", new BooleanModel("LocalizedPackage"));
        addField("StageId", new NumberModel("StageId"));
        addField("AccentColor", new StringModel("AccentColor"));
        addField("BackgroundScanPeriod", new StringModel("BackgroundScanPeriod"));
        addField("BackgroundScanBetweenPeriod", new StringModel("BackgroundScanBetweenPeriod"));
        addField("ForegroundScanPeriod", new StringModel("ForegroundScanPeriod"));
        addField("ForegroundScanBetweenPeriod", new StringModel("ForegroundScanBetweenPeriod"));
        addField("FestApiBaseUrl", new StringModel("FestApiBaseUrl"));
        addField("BaseTimelineUrl", new StringModel("BaseTimelineUrl"));
        addField("BaseTimelineShareUrl", new StringModel("BaseTimelineShareUrl"));
        addField("ProjectDomainUrl", new StringModel("ProjectDomainUrl"));
        addField("GuestServicesLocalURL", new StringModel("GuestServicesLocalURL"));
        addField("GuestServicesInfoURL", new StringModel("GuestServicesInfoURL"));
        addField("GuestServicesSecurityURL", new StringModel("GuestServicesSecurityURL"));
        addField("GuestServicesMedicalURL", new StringModel("GuestServicesMedicalURL"));
        addField("BoomsetEventId", new NumberModel("BoomsetEventId"));
        addField("RegionExitPeriod", new StringModel("RegionExitPeriod"));
    }

    @Override
    protected void applyValue(String key, Object value, boolean inIncremental) {
        // These stay null when the flag is true, which disables every branch below.
        ConfigReader c = null;
        MapReader mapReader = null;
        AppSettings2 app = null;

        if (!inIncremental)
            c = AppSettings.getConfigReader();

        if (!inIncremental)
            mapReader = AppSettings.getMapReader();

        if (!inIncremental)
            app = AppSettings.getAppSettings2();

        Log.d("Countdown", "isMaster = " + inIncremental);

        if ("FestivalName".equals(key) && c != null) {
            // A String cast passes a null value through unchanged; any non-String value throws
            // ClassCastException.
            c.setFestivalName((String)value);
        } else if("Countdown".equals(key) && c!= null) {
            // Countdown comes from a NumberModel field and is cast to Long. Any other boxed type
            // throws ClassCastException, which applyValues catches.
            c.setCountdown((Long)value);
        } else if ("ParkingMapPassword".equals(key) && mapReader != null) {
            // MapReader's password setter is shared with AlternateMapPassword in the Features
            // section, so the value applied later wins.
            mapReader.setMapPassword((String) value);
        } else if ("FestivalLocation".equals(key) && c != null) {
            c.setFestivalLocation((String)value);
        } else if ("FestivalTimeZone".equals(key) && c != null) {
            // The zone string is written through two setters so that both stay in step.
            c.setFestivalTimeZone((String) value);
            c.setTimeZone((String)value);
        } else if ("ShowSplashView".equals(key) && c != null) {
            c.setShowSplashView(((Boolean)value).booleanValue());
        } else if ("GeofenceTestMode".equals(key) && c != null) {
            c.setGeofenceTestMode(((Boolean)value).booleanValue());
        } else if ("GeofenceTestMode".equals(key) && c != null) {
            c.setGeofenceTestMode(((Boolean)value).booleanValue());

        }  else if ("StageId".equals(key) && app != null) {
            c.setStageId(((Long)value).longValue());
        } else if ("LocalizedPackage".equals(key) && c != null) {
            // ignored
        } else if ("AccentColor".equals(key) && c != null) {
            c.setAccentColor((String)value);
        } else if ("BackgroundScanPeriod".equals(key) && c != null) {

            // Period strings are parsed to int, so "1100" becomes 1100. A non-numeric or null
            // value throws NumberFormatException here, which is printed locally. The setter is
            // then skipped and the previous period stays.
            try {
                c.setBackgroundScanPeriod(Integer.parseInt((String)value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("BackgroundScanBetweenPeriod".equals(key) && c != null) {

            try {
                c.setBackgroundScanBetweenPeriod(Integer.parseInt((String)value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ForegroundScanPeriod".equals(key) && c != null) {

            try {
                c.setForegroundScanPeriod(Integer.parseInt((String)value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ForegroundScanBetweenPeriod".equals(key) && c != null) {

            try {
                c.setForegroundScanBetweenPeriod(Integer.parseInt((String)value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("RegionExitPeriod".equals(key) && c != null) {

            // Same string-to-int handling as the scan periods; a bad value leaves the previous
            // exit period in place.
            try {
                c.setRegionExitPeriod(Integer.parseInt((String)value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("FestApiBaseUrl".equals(key) && c != null) {

            // The URL setters are wrapped so that any exception they raise is printed here instead
            // of reaching the logging in applyValues.
            try {
                c.setFestApiBaseUrl((String)value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("BaseTimelineUrl".equals(key) && c != null) {

            try {
                c.setBaseTimelineUrl((String)value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("BaseTimelineShareUrl".equals(key) && c != null) {

            try {
                c.setBaseTimelineShareUrl((String)value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ProjectDomainUrl".equals(key) && c != null) {

            try {
                c.setProjectDomainUrl((String)value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Unmatched keys, and all keys when the stores were not fetched, are kept generically;
            // storeValue drops unsupported value types.
            Log.d(DispatchConstants.TAG, "Unknown general key: " + key);
            AppSpecificParser.storeValue(key, value);
        }
    }
}
