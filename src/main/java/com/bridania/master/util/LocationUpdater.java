package com.bridania.master.util;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.location.m;

public class LocationUpdater {

    /**
     * There is one shared client. Each start call replaces it, and the listeners and
     * stopLocationUpdates always act on the latest one.
     */
    static n googleApiClient;

    /**
     * Same as startLocationUpdatesWithStop with stopAfterConnect true.
     */
    public static void startLocationUpdates(LocationCallback callback){
        startLocationUpdatesWithStop(callback, true);
    }

    /**
     * Both listeners get the same flag, so one flag decides whether to stop after connecting and
     * after a failure.
     */
    public static void startLocationUpdatesWithStop(LocationCallback callback, boolean stopAfterConnect){
        googleApiClient = new o(AppContext.getContext())
                .a(m.a)
                .a(new ConnectionCallbacksListener(callback, stopAfterConnect))
                .a(new ConnectionFailedListener(callback, stopAfterConnect))
                .b();

        googleApiClient.e();
    }

    /**
     * Needs a prior start call. Until then googleApiClient is null and this throws
     * NullPointerException.
     */
    public static void stopLocationUpdates(){
        if(googleApiClient.i()){
            googleApiClient.g();
        }
    }
}
