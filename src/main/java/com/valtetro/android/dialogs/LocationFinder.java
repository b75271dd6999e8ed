/*
 * Finds the device location once: startLocating registers GPS and network listeners plus a
 * 30-second timer, and the first fix from either listener stops everything and reports it, while a
 * timeout reports the last known location instead. Results go to the optional LocationCallback and
 * out as a local broadcast with action get_location. The helper classes read this object's
 * package-private fields directly, so startLocating must have set locationManager and timeoutTimer
 * before they run.
 */
package com.valtetro.android.dialogs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;
import java.util.Timer;

public class LocationFinder {
    Timer timeoutTimer;
    LocationManager locationManager;
    /**
     * Both flags keep their earlier value when isProviderEnabled throws, since those exceptions
     * are swallowed.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    LocationListener gpsListener = new GpsLocationListener(this);
    LocationListener networkListener = new NetworkLocationListener(this);
    Context context;
    LocalBroadcastManager localBroadcaster;
    Intent locationIntent;
    LocationCallback callback;

    public LocationFinder(Context context, LocationCallback callback) {
        this.context = context;
        localBroadcaster = LocalBroadcastManager.getInstance(this.context);
        locationIntent = new Intent();
        locationIntent.setAction("get_location");
        this.callback = callback;
    }

    /**
     * Fine and coarse permissions must both be granted; either alone counts as no permission.
     */
    final boolean hasLocationPermission() {
        int result1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only after at least one enabled provider is registered and the timer started;
     * on Android M and later, missing permission returns false with nothing registered.
     */
    public boolean startLocating() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        if (gpsEnabled || networkEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasLocationPermission()) {
                return false;
            }

            if (gpsEnabled) {
                // Minimums of 5000 ms and 100 m between updates; the first update received ends
                // the search.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 100, gpsListener);
            }
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 100, networkListener);
            }

            timeoutTimer = new Timer();
            // After 30000 ms with no fix, the timeout task falls back to the last known location.
            timeoutTimer.schedule(new LocationTimeoutTask(this), 30000);

            return true;
        }

        return false;
    }

    /**
     * Walks providers from the end of the list and returns the first non-null last known location,
     * or null when none exists or permission is missing.
     */
    public Location findLastKnownLocation() {
        List<String> providers = locationManager.getProviders(false);
        Location currentBestLocation = null;

        if (providers != null) {
            for (int i = providers.size() - 1; i >= 0; i--) {
                if (hasLocationPermission()) {
                    currentBestLocation = locationManager.getLastKnownLocation(providers.get(i));
                }
                if (currentBestLocation != null) {
                    break;
                }
            }
        }

        return currentBestLocation;
    }

    /**
     * The same intent object is reused on every call, so a null location sends it with whatever
     * extra it already holds.
     */
    final void deliverLocation(Location location) {
        if (location != null) {
            locationIntent.putExtra("location", location);
        }
        localBroadcaster.sendBroadcast(locationIntent);
    }
}
