/*
 * Every subclass reads and writes through prefs(), which opens the same private file on each call,
 * so equal keys in different stores name one value. Getters take either a literal default or a
 * resource id; put picks the editor method from the value's runtime type.
 */
package com.bridania.master.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.bridania.master.util.AppContext;

/**
 * Base of the settings stores: one SharedPreferences file shared by all, where a stored value
 * wins over the app's bool/integer/string resource of the same setting.
 */
abstract class PreferenceStore {

    /**
     * Shared by all stores; renaming it would leave existing saved settings unread.
     */
    static final String PREFS_NAME = "app_settings";

    protected SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    protected Resources res() {
        return AppContext.getContext().getResources();
    }

    protected boolean getBool(String key, int resId) {
        // contains decides, not the default, so a stored false overrides a true resource; the
        // false default is never used.
        return prefs().contains(key) ? prefs().getBoolean(key, false) : res().getBoolean(resId);
    }

    protected int getIntRes(String key, int resId) {
        return prefs().contains(key) ? prefs().getInt(key, 0) : res().getInteger(resId);
    }

    protected boolean getBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    protected int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    protected long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    protected String getText(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    protected double getDouble(String key, double defaultValue) {
        // Pairs with put's Double branch: the bits written by doubleToLongBits come back
        // unchanged, so 51.5 stored reads as 51.5.
        return Double.longBitsToDouble(prefs().getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    /**
     * Stores a Boolean, Integer, Long, Double (as its bits), String or, for null, removes the key.
     */
    protected void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            e.putLong(key, Double.doubleToLongBits((Double) value));
        } else {
            // Any other type, such as a Float, is saved as its toString() text.
            e.putString(key, value.toString());
        }
        e.apply();
    }
}
