/*
 * Receives the location client's connection events from LocationUpdater's listeners; onConnected
 * also gets the connected client itself.
 */
package com.bridania.master.util;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public interface LocationCallback {

    public void onConnected(Bundle connectionHint, GoogleApiClient googleApiClient);

    public void onConnectionSuspended();

    public void onConnectionFailed(ConnectionResult result);
}
