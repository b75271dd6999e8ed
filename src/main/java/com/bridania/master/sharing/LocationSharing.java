package com.bridania.master.sharing;

import android.content.Context;
import android.content.SharedPreferences;

import android.location.Location;

import com.bridania.master.ResourceIds;
import com.bridania.master.util.AppContext;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's location sharing with friends: available when the app offers it
 * (GP_SHARING_LOCATION_ENABLED), enabled when available and switched on by the user. Locations go
 * through Parse (class "SharedLocation", field "location"); friends' ones are kept from the last
 * fetch.
 */
public final class LocationSharing {

    static final String PREFS = "sharing";
    static final String KEY_ENABLED = "LocationSharingEnabled";
    static final String CLASS_NAME = "SharedLocation";

    private static final Map<String, ParseGeoPoint> sharedLocations = new HashMap<String, ParseGeoPoint>();

    private LocationSharing() {
    }

    public static boolean isAvailable() {
        return AppContext.getContext().getResources().getBoolean(ResourceIds.GP_SHARING_LOCATION_ENABLED);
    }

    public static boolean isEnabled() {
        return isAvailable() && prefs().getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static void toggle() {
        setEnabled(!isEnabled());
    }

    /**
     * Sends the location on a background thread when sharing is on.
     */
    public static void shareLocation(Location location) {
        if (isEnabled() && location != null) {
            final ParseGeoPoint point = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ParseSharing.save(CLASS_NAME, "location", point);
                }
            }).start();
        }
    }

    /**
     * The friend's last shared location, or null when the friend shares none.
     */
    public static ParseGeoPoint getSharedLocation(String friendId) {
        synchronized (sharedLocations) {
            return sharedLocations.get(friendId);
        }
    }

    /**
     * Fetches the shared locations of the given friends. Blocking; called off the UI thread.
     */
    public static void fetchShared(List<String> friendIds) {
        if (!isEnabled()) {
            return;
        }
        List<ParseObject> objects = ParseSharing.fetch(CLASS_NAME, friendIds);
        synchronized (sharedLocations) {
            for (ParseObject object : objects) {
                sharedLocations.put(object.getString("facebookId"), object.getParseGeoPoint("location"));
            }
        }
    }

    static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
