package com.bridania.master.proximity;

import android.os.Bundle;
import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.google.android.gms.common.api.q;
import com.google.android.gms.location.m;

/**
 * Registered on the shared googleApiClient by the first BeaconManager only.
 */
class LocationConnectionCallbacks implements q {

    final BeaconManager beaconManager;

    LocationConnectionCallbacks(BeaconManager beaconManager) {
        this.beaconManager = beaconManager;
    }

    // Once connected, stores the last known location.
    @Override
    public void a(Bundle connectionHint) {
        // Any exception while reading the location is logged, so this callback never throws.
        try {
            // Caches the same coordinates that getLastLocation stores in preferences.
            if (m.b.a(BeaconManager.googleApiClient) != null) {
                double latitude = m.b.a(BeaconManager.googleApiClient).getLatitude();
                double longitude = m.b.a(BeaconManager.googleApiClient).getLongitude();
                AppSettings.getPrefs().setLatitude(latitude);
                AppSettings.getPrefs().setLongitude(longitude);
            }
        } catch (Exception e) {
            Log.e(BeaconManager.TAG, "Failed to get last location.", e);
        }
    }

    @Override
    public void b(int cause) {
    }
}
