package com.bridania.master.geofence;

import android.content.Context;

/**
 * Keeps the outcome of the last location-services request that needs the user's help (e.g. too
 * many geofences): the resolution handed over, if any, and whether one is pending.
 */
public class ResolutionHelper {

    private static ResolutionHelper instance;

    private final Context context;
    private Object resolution;
    private boolean resolutionNeeded;

    private ResolutionHelper(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        instance = new ResolutionHelper(context.getApplicationContext());
    }

    public static ResolutionHelper getInstance() {
        return instance;
    }

    public synchronized void update(Object resolution, boolean resolutionNeeded) {
        this.resolution = resolution;
        this.resolutionNeeded = resolutionNeeded;
    }

    public synchronized boolean isResolutionNeeded() {
        return resolutionNeeded;
    }

    public synchronized Object getResolution() {
        return resolution;
    }

    public Context getContext() {
        return context;
    }
}
