/*
 * Forwards a failed connection of the location client, with its ConnectionResult, to a
 * LocationCallback and can then tear the client down.
 */
package com.bridania.master.util;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;

final class ConnectionFailedListener implements OnConnectionFailedListener {

    final LocationCallback callback;
    final boolean stopOnEvent;

    ConnectionFailedListener(LocationCallback callback, boolean stopOnEvent){
        this.callback = callback;
        this.stopOnEvent = stopOnEvent;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        callback.onConnectionFailed(connectionResult);
        // Same flag as stopAfterConnect in the paired listener; the callback always sees the
        // failure before the client is stopped.
        if(stopOnEvent){
            LocationUpdater.stopLocationUpdates();
        }
    }
}
