/*
 * Forwards connection and suspension events of the location client to a LocationCallback, passing
 * along the client held in LocationUpdater's static field.
 */
package com.bridania.master.util;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;

final class ConnectionCallbacksListener implements ConnectionCallbacks {

    final LocationCallback callback;
    final boolean stopAfterConnect;

    ConnectionCallbacksListener(LocationCallback callback, boolean stopAfterConnect){
        this.callback = callback;
        this.stopAfterConnect = stopAfterConnect;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        callback.onConnected(connectionHint, LocationUpdater.googleApiClient);
        // Stopping only after the callback returns lets it still use the connected client inside
        // onConnected.
        if(stopAfterConnect){
            LocationUpdater.stopLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        callback.onConnectionSuspended();
    }
}
