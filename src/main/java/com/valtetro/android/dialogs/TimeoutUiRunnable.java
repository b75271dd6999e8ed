/*
 * Runs the timeout on the UI thread: it stops both location listeners, then reports the last known
 * location to the callback and the broadcast.
 */
package com.valtetro.android.dialogs;

import android.location.Location;

class TimeoutUiRunnable implements Runnable {
    final LocationTimeoutTask task;

    TimeoutUiRunnable(LocationTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.finder.hasLocationPermission()) {
            task.finder.locationManager.removeUpdates(task.finder.networkListener);
            task.finder.locationManager.removeUpdates(task.finder.gpsListener);
        }
        // Null when no provider has a cached fix or permission is missing.
        Location lastKnownLocation = task.finder.findLastKnownLocation();
        if (task.finder.callback != null) {
            task.finder.callback.onLocation(lastKnownLocation);
        }
        task.finder.deliverLocation(lastKnownLocation);
    }
}
