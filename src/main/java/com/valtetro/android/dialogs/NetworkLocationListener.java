/*
 * Handles a network-provider fix the same way the GPS listener does: it cancels the timeout,
 * removes both listeners, then passes the location to the optional callback and the local
 * broadcast.
 */
package com.valtetro.android.dialogs;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class NetworkLocationListener implements LocationListener {
    final LocationFinder finder;

    NetworkLocationListener(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Cancelling first stops the pending timeout from also reporting a fallback location.
        finder.timeoutTimer.cancel();
        if (finder.hasLocationPermission()) {
            finder.locationManager.removeUpdates(finder.networkListener);
            finder.locationManager.removeUpdates(finder.gpsListener);
        }
        if (finder.callback != null) {
            finder.callback.onLocation(location);
        }
        finder.deliverLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}
}
