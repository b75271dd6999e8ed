package com.bridania.master.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bridania.master.StringIds;
import com.bridania.master.proximity.manager.geofence.ReceiveTransitionsIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationStatusCodes;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the class that manages adding geofences to location services.
 */
class GeofenceAdder implements
        ConnectionCallbacks,
        OnConnectionFailedListener {

    private static final String TAG =
            GeofenceAdder.class.getSimpleName();

    /**
     * Package-private so AddByIntentCallback can read it; sendAddRequest may replace it with its
     * first 50 entries.
     */
    List<Geofence> geofences;

    private final Context context;
    private GoogleApiClient client;
    private PendingIntent pendingIntent;
    private boolean busy;

    /**
     * Construct a GeofenceAdder with a context.
     *
     * @param context Whatever context your app happens to be sitting in
     */
    public GeofenceAdder(Context context) {
        this.context = context;
        this.pendingIntent = null;
        this.client = null;
        this.busy = false;
        this.geofences = new ArrayList<Geofence>(0);
    }

    /**
     * Adds geofences to Android Location Services. At most 50 geofences are added.
     *
     * @param geofences The geofences you want to put into ALS.
     * @throws UnsupportedOperationException If a request is already running.
     */
    public void addGeofences(List<Geofence> geofences) {
        // The argument must be an ArrayList; any other List implementation fails this cast with
        // ClassCastException.
        if (this.busy) {
            throw new UnsupportedOperationException();
        }
        this.geofences = (ArrayList<Geofence>) geofences;
        // Cleared again in finishRequest, onConnectionFailed and onConnectionSuspended; the add itself is
        // sent later from onConnected.
        this.busy = true;
        this.connectClient();
    }

    private void connectClient() {
        this.getClient().connect();
    }

    private GoogleApiClient getClient() {
        if (this.client == null) {
            this.client = new GoogleApiClient.Builder(this.context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks((ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((OnConnectionFailedListener) this)
                    .build();
        }
        return this.client;
    }

    /*
     * Sends the add request; with more than 50 geofences only the 50 nearest
     * to the last known location (or the first 50) are sent.
     */
    private void sendAddRequest() {

        // After the first request this returns the cached PendingIntent, so every add targets the
        // same service intent.
        this.pendingIntent = this.getTransitionPendingIntent();

        // Example: 73 geofences with a known location sends the 50 nearest and drops the other 23.
        if (this.geofences.size() > 50) {
            Log.w(TAG, "Trying to add too many geofences, limiting to 50");
            Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(this.client);
            if (currentLocation != null) {
                Log.w(TAG, "Sorting to nearest 50");
                // Sorts nearest first, so the subList below keeps the closest ones.
                Collections.sort(
                        this.geofences,
                        new DistanceComparator(
                                this,
                                GeofenceStore.getGeofences(),
                                currentLocation));
            } else {
                Log.w(TAG, "Location was null, Limiting to first 50");
            }
            int max =
                    this.geofences.size() >= 50
                            ? 50
                            : this.geofences.size();
            // subList is a view over the full list, not a copy.
            this.geofences = this.geofences.subList(0, max);
        }

        LocationServices.GeofencingApi.addGeofences(
                this.client,
                this.geofences,
                this.pendingIntent)
                .setResultCallback(new AddByIntentCallback(this));
    }

    public void onAddResult(int statusCode, List<Geofence> geofenceRequestIds) {
        // If adding the geofences was successful
        Intent broadcastIntent = new Intent();
        if (statusCode == LocationStatusCodes.SUCCESS) {
            String msg = this.context.getString(StringIds.add_geofences_result_success,
                    geofenceRequestIds);
            Log.d(GeofenceAdder.TAG, msg);
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ADDED")
                    .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", msg);
        } else if (LocationStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES == statusCode) {
            // A too-many status is handed to ResolutionHelper instead of building a failure
            // message.
            ResolutionHelper.getInstance().update(null, true);
        } else {
            String msg = this.context.getString(StringIds.add_geofences_result_failure,
                    statusCode,
                    geofenceRequestIds);
            Log.e(GeofenceAdder.TAG, msg);
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ERROR")
                    .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", msg);
        }
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(broadcastIntent);
        this.finishRequest();
    }

    /**
     * Tidies up the connection to Google Play services and disconnects the client.
     */
    private void finishRequest() {
        this.busy = false;
        this.getClient().disconnect();
    }

    /*
     * Called by Location Services once the location client is connected.
     * Continue by adding the requested geofence.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(GeofenceAdder.TAG, this.context.getString(StringIds.connected));
        this.sendAddRequest();
    }

    /**
     * Get a PendingIntent to send with the request to add
     * geofences. Location Services issues the Intent inside this PendingIntent
     * whenever a geofence transition occurs for the current list of geofences.
     *
     * @return A PendingIntent for the IntentService that handles geofence transitions.
     */
    PendingIntent getTransitionPendingIntent() {
        // If the PendingIntent already exists
        if (this.pendingIntent != null) {
            // Cached once sendAddRequest stores it; otherwise a new one is built below with
            // request code 0 and FLAG_UPDATE_CURRENT, which returns any matching existing
            // PendingIntent with its extras replaced.
            return this.pendingIntent;
        } else {
            // Create an explicit Intent
            Intent intent = new Intent(this.context, ReceiveTransitionsIntentService.class);

            // Return the PendingIntent
            return PendingIntent.getService(
                    this.context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /*
     * Called by Location Services if the attempt to
     * Location Services fails.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Cleared so that a later addGeofences call is not rejected as busy.
        this.busy = false;
        /*
         * If the error has a resolution, it is only logged; otherwise the
         * error code is broadcast.
         */
        if (connectionResult.hasResolution()) {
            Log.e(TAG, "onConnectionFailed...!");
        } else {
            Intent errorBroadcastIntent = new Intent("com.example.android.geofence.ACTION_CONNECTION_ERROR");
            errorBroadcastIntent.addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_CONNECTION_ERROR_CODE",
                            connectionResult.getErrorCode());
            LocalBroadcastManager.getInstance(this.context)
                    .sendBroadcast(errorBroadcastIntent);
        }
    }

    /**
     * Called by Location Services if the connection to the
     * location client drops.
     */
    @Override
    public void onConnectionSuspended(int i) {
        // Dropping the client makes getClient build a new one on the next request.
        this.busy = false;
        Log.d(GeofenceAdder.TAG, this.context.getString(StringIds.disconnected));
        this.client.disconnect();
        this.client = null;
    }
}
