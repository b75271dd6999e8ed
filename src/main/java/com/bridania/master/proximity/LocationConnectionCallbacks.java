/*
 * Connection callbacks for the shared location client. Once it connects, the last known fused
 * location's latitude and longitude are cached in AppSettings, so coordinates are stored before
 * any rule fires. A suspended connection is ignored.
 */
package com.bridania.master.proximity;

import android.os.Bundle;
import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.location.LocationServices;

class LocationConnectionCallbacks implements ConnectionCallbacks {

    final BeaconManager beaconManager;

    LocationConnectionCallbacks(BeaconManager beaconManager) {
        this.beaconManager = beaconManager;
    }

    // Once connected, stores the last known location.
    @Override
    public void onConnected(Bundle connectionHint) {
        // Any exception from the location query is logged and swallowed, leaving the previously
        // stored coordinates unchanged.
        try {
            if (LocationServices.FusedLocationApi.getLastLocation(BeaconManager.googleApiClient) != null) {
                double latitude = LocationServices.FusedLocationApi.getLastLocation(BeaconManager.googleApiClient).getLatitude();
                double longitude = LocationServices.FusedLocationApi.getLastLocation(BeaconManager.googleApiClient).getLongitude();
                AppSettings.getPrefs().setLatitude(latitude);
                AppSettings.getPrefs().setLongitude(longitude);
            }
        } catch (Exception e) {
            Log.e(BeaconManager.TAG, "Failed to get last location.", e);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
