package com.bridania.master.util;

/**
 * Current time helpers.
 */
public class TimeUtils {

    /**
     * Milliseconds since the epoch.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
