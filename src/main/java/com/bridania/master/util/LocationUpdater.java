/*
 * Owns one static Google API client for the location services. Each start replaces it with a new
 * client wired to the caller's callback and connects asynchronously; the listeners then report
 * back and, when the stop flag is set, disconnect it after the first connect or failure.
 */
package com.bridania.master.util;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class LocationUpdater {

    static GoogleApiClient googleApiClient;

    public static void startLocationUpdates(LocationCallback callback){
        startLocationUpdatesWithStop(callback, true);
    }

    public static void startLocationUpdatesWithStop(LocationCallback callback, boolean stopAfterConnect){
        if(googleApiClient != null && googleApiClient.isConnected()){
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(AppContext.getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new ConnectionCallbacksListener(callback, stopAfterConnect))
                .addOnConnectionFailedListener(new ConnectionFailedListener(callback, stopAfterConnect))
                .build();

        googleApiClient.connect();
    }

    /**
     * Requires a prior start call, since googleApiClient is null until then.
     */
    public static void stopLocationUpdates(){
        if(googleApiClient.isConnected()){
            googleApiClient.disconnect();
        }
    }
}
