package com.bridania.master.geofence;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bridania.master.StringIds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationStatusCodes;
import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * Used to remove geofences in Android Location Services.
 */
class GeofenceRemover implements
        ConnectionCallbacks,
        OnConnectionFailedListener {

    private static final String TAG =
            GeofenceRemover.class.getSimpleName();

    /**
     * Package-private because RemoveByIntentCallback and RemoveByIdCallback read these fields when
     * the result arrives.
     */
    PendingIntent removeIntent;
    List<String> geofenceIds;

    /**
     * Picks which of removeIntent or geofenceIds sendRemoveRequest uses; only INTENT requests hold
     * a PendingIntent.
     */
    private RequestType requestType;
    private Context context;
    private GoogleApiClient client;
    private boolean busy;

    /**
     * Construct a GeofenceRemover with a context.
     *
     * @param context Whatever context your app happens to be sitting in
     */
    public GeofenceRemover(Context context) {
        this.context = context;
        this.geofenceIds = null;
        this.client = null;
        this.busy = false;
    }

    /**
     * Removes the geofences registered with the given PendingIntent from Android
     * Location Services (ALS). This does NOT remove geofences from the DB.
     *
     * @param intent The PendingIntent the geofences were registered with.
     */
    public void removeGeofencesByIntent(PendingIntent intent) {
        if (this.busy) {
            throw new UnsupportedOperationException();
        }
        // Both fields must be set before connectClient, because the request is sent later from
        // onConnected, not here.
        this.requestType = RequestType.INTENT;
        this.removeIntent = intent;
        this.busy = true;
        this.connectClient();
    }

    private void sendRemoveRequest() {
        // requestType must be set before the client connects; switching on a null enum throws
        // NullPointerException.
        switch (this.requestType) {
            case INTENT:
                LocationServices.GeofencingApi.removeGeofences(this.client, this.removeIntent)
                        .setResultCallback(new RemoveByIntentCallback(this));
                break;
            case LIST:
                LocationServices.GeofencingApi.removeGeofences(this.client, this.geofenceIds)
                        .setResultCallback(new RemoveByIdCallback(this));
                break;
            default:
                break;
        }
    }

    private void connectClient() {
        this.getClient().connect();
    }

    /**
     * Built once and then reused; onConnectionSuspended clears it so the next request builds a fresh client.
     */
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

    /**
     * When the request to remove geofences by PendingIntent returns, handle the result.
     *
     * @param statusCode the code returned by Location Services
     * @param requestIntent The Intent used in the request to Location Services.
     */
    public void onRemoveByIntentResult(int statusCode, PendingIntent requestIntent) {

        // Both branches end in the same broadcast below, so receivers tell success from failure by
        // the action.
        Intent broadcastIntent = new Intent();
        if (statusCode == LocationStatusCodes.SUCCESS) {
            Log.d(GeofenceRemover.TAG,
                  this.context.getString(StringIds.remove_geofences_intent_success));
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_DELETED");
            broadcastIntent.putExtra(
                    "com.example.android.geofence.EXTRA_GEOFENCE_STATUS",
                    this.context.getString(StringIds.remove_geofences_intent_success));
        } else {
            Log.e(GeofenceRemover.TAG,
                  this.context.getString(StringIds.remove_geofences_intent_failure,
                                   statusCode));
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ERROR");
            broadcastIntent.putExtra(
                    "com.example.android.geofence.EXTRA_GEOFENCE_STATUS",
                    this.context.getString(StringIds.remove_geofences_intent_failure,
                                     statusCode));
        }
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(broadcastIntent);
        this.finishRequest();
    }

    /**
     * When the request to remove geofences by request IDs returns, handle the result.
     *
     * @param statusCode the code returned by Location Services
     * @param geofenceRequestIds  The IDs removed
     */
    public void onRemoveByIdResult(int statusCode, List<String> geofenceRequestIds) {
        // If removing the geofences was successful
        Intent broadcastIntent = new Intent();
        // Unlike onRemoveByIntentResult, this broadcast carries CATEGORY_LOCATION_SERVICES, so
        // filters that require that category see only this one.
        if (statusCode == LocationStatusCodes.SUCCESS) {
            String msg = this.context.getString(StringIds.remove_geofences_id_success,
                                                geofenceRequestIds);
            Log.d(GeofenceRemover.TAG, msg);
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_DELETED")
                    .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", msg);
        } else {
            String msg = this.context.getString(StringIds.remove_geofences_id_failure,
                                                statusCode,
                                                geofenceRequestIds);
            Log.e(GeofenceRemover.TAG, msg);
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
        // removeIntent is only set for INTENT requests and may be null for LIST, so the cancel is
        // guarded by request type.
        if (this.requestType == RequestType.INTENT) {
            this.removeIntent.cancel();
        }
    }

    /*
     * Called by Location Services once the location client is connected.
     * Continue by removing the requested geofences.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(GeofenceRemover.TAG, this.context.getString(StringIds.connected));
        this.sendRemoveRequest();
    }

    /**
     * Called by Location Services if the connection to the
     * location client drops.
     */
    @Override
    public void onConnectionSuspended(int i) {
        // Dropping the client makes getClient build a new one on the next request.
        this.busy = false;
        Log.d(GeofenceRemover.TAG, this.context.getString(StringIds.disconnected));
        this.client.disconnect();
        this.client = null;
    }

    /**
     * Called by Location Services if the attempt to
     * Location Services fails.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        this.busy = false;
        if (connectionResult.hasResolution() && this.context instanceof Activity) {
            try {
                // Only an Activity can start the resolution; 9000 comes back as the request code
                // in onActivityResult.
                connectionResult.startResolutionForResult((Activity) this.context, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(
                        new Intent("com.example.android.geofence.ACTION_CONNECTION_ERROR")
                                .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                                .putExtra("com.example.android.geofence.EXTRA_CONNECTION_ERROR_CODE",
                                          connectionResult.getErrorCode()));
            }
        } else {
            // With no resolution available, the error code is broadcast for receivers to report.
            Intent errorBroadcastIntent = new Intent("com.example.android.geofence.ACTION_CONNECTION_ERROR");
            errorBroadcastIntent.addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_CONNECTION_ERROR_CODE",
                              connectionResult.getErrorCode());
            LocalBroadcastManager.getInstance(this.context)
                    .sendBroadcast(errorBroadcastIntent);
        }
    }
}
