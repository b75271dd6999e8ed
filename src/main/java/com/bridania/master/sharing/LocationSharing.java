package com.bridania.master.sharing;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridania.master.ResourceIds;
import com.bridania.master.util.AppContext;

/**
 * The user's location sharing with friends: available when the app offers it
 * (GP_SHARING_LOCATION_ENABLED), enabled when available and switched on by the user.
 */
public final class LocationSharing {

    static final String PREFS = "sharing";
    static final String KEY_ENABLED = "LocationSharingEnabled";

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

    static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
