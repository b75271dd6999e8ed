package com.bridania.master.util;

import android.os.Bundle;

/**
 * Reads intent extras and fragment arguments with a default for a missing key.
 */
public class ArgumentUtils {

    /**
     * The value under the key, or the default when the bundle is null or has no value there.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getArgument(String key, T defaultValue, Bundle args) {
        Object value = args == null ? null : args.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static <T> T getValue(String key, T defaultValue, Bundle args) {
        return getArgument(key, defaultValue, args);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Bundle args) {
        return getArgument(key, defaultValue, args);
    }

    /**
     * The value under the key if it is of the type, else null.
     */
    public static <T> T getTypedArgument(String key, Class<T> type, Bundle args) {
        Object value = args == null ? null : args.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T getValue(String key, Class<T> type, Bundle args) {
        return getTypedArgument(key, type, args);
    }
}
