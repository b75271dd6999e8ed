/*
 * Converts the stored discover timestamp and the current time, both held in seconds, to
 * milliseconds and compares them.
 */
package com.bridania.master.discover;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.TimeUtils;

public class DiscoverTimes {

    public static boolean isRefreshNeeded() {
        // True only when the stored time lies after now; with nothing stored, the 0 default makes
        // it false.
        return getCurrentTimestamp() < getStoredTimestamp();
    }

    public static long getStoredTimestamp() {
        long lastSeconds = AppSettings.getInstance().getDiscoverTimestamp(0L);
        Long lastMilliseconds = Long.valueOf(lastSeconds * 1000L);

        return lastMilliseconds;
    }

    public static long getCurrentTimestamp() {
        long currentDate = TimeUtils.getCurrentTimeSeconds();
        long currentDateMilliseconds = currentDate * 1000L;
        return currentDateMilliseconds;
    }

}
