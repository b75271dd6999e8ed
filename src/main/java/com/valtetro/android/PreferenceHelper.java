/*
 * Static getters and setters over one private SharedPreferences file. Each call fetches the file
 * again through the Context it is given, so the class holds no instance or cached state of its
 * own.
 */
package com.valtetro.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the module's own values (stored venue, seat, counter, offline items, config
 * JSON, drink limits) in the "AppetizePrefs" preferences file.
 */
public class PreferenceHelper {

    /**
     * Every accessor goes through here, so all keys share one file and one namespace. Reading a
     * key with a different type than it was written with throws ClassCastException.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AppetizePrefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get straight afterwards sees the value, but a crash right after may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
