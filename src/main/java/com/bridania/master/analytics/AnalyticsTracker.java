/*
 * Wraps one Google Analytics Tracker in static methods; init must run before any track call, since
 * every one of them uses the tracker it creates from the key in the user settings. A screen is
 * sent by setting its name on the shared tracker and sending a screen-view hit; events carry
 * category, action, label and, in one overload, a value.
 */
package com.bridania.master.analytics;

import android.app.Activity;
import android.content.Context;

import com.bridania.master.settings.AppSettings;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Screen and event tracking for the whole app, sent to the analytics service through one tracker
 * made in init (MyApplication.onCreate), under the analytics key of the settings.
 */
public final class AnalyticsTracker {

    private static Tracker tracker;

    private AnalyticsTracker() {
    }

    public static void init(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(AppSettings.getUserSettings().getGoogleAnalyticsKey());
    }

    /**
     * The activity argument is not used; the screen name stays set on the shared tracker, so later
     * hits go out under it as well.
     */
    public static void trackScreen(Activity activity, String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends the class's simple name, e.g. LandingActivity.class is tracked as LandingActivity.
     */
    public static void trackScreen(Activity activity, Class<?> screen) {
        trackScreen(activity, screen.getSimpleName());
    }

    public static void trackEvent(Context context, String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public static void trackEvent(Context context, String category, String action, String label, int value) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }

}
