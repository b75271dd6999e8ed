package com.bridania.master.proximity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;

/**
 * Registered on the shared googleApiClient. Its handler is empty, and getLastLocation calls connect()
 * again on the next dispatch.
 */
class ConnectionFailedListener implements OnConnectionFailedListener {

    final BeaconManager beaconManager;
    
    ConnectionFailedListener(BeaconManager beaconManager) {
        this.beaconManager = beaconManager;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
