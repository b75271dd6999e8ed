/*
 * Registers a batch of geofences with Google Play services' location API and reports the outcome
 * as in-app broadcasts. addGeofences stores the list and starts an asynchronous client connection.
 * onConnected then runs registerGeofences, which keeps at most 50 entries, nearest first when a
 * last location is known, and submits them with a PendingIntent aimed at
 * ReceiveTransitionsIntentService. GeofenceResultCallback hands the result to broadcastResult,
 * which broadcasts and disconnects. The geofencesPending flag covers the whole cycle, from connect
 * until disconnect, suspension or connection failure, so a second addGeofences call during that
 * time only swaps the list.
 */
package com.bridania.master.proximity.manager.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bridania.master.StringIds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationStatusCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GeofenceRegistrar implements ConnectionCallbacks, OnConnectionFailedListener {
    private final Context context;
    /**
     * Cached once registerGeofences stores it; getPendingIntent returns this cached value on later
     * calls.
     */
    private PendingIntent pendingIntent;
    /**
     * Package-visible because GeofenceResultCallback reads it when reporting a result.
     */
    List<GeoNotification> geofences;
    private GoogleApiClient apiClient;
    private boolean geofencesPending;
    private static final String logTag = GeofenceRegistrar.class.getSimpleName();

    public GeofenceRegistrar(Context context) {
        this.context = context;
        this.pendingIntent = null;
        this.apiClient = null;
        this.geofencesPending = false;
        this.geofences = new ArrayList<GeoNotification>(0);
    }

    public void addGeofences(List<GeoNotification> notifications){
        // The cast requires an ArrayList; any other List implementation throws ClassCastException.
        // The caller's list itself is kept, not copied, so the later distance sort reorders the
        // caller's list.
        this.geofences = (ArrayList<GeoNotification>) notifications;
        // While a connection is pending, only the list is replaced. registerGeofences reads the
        // field when onConnected fires, so the newest list wins. An empty list never starts a
        // connection.
        if(!this.geofencesPending && this.geofences.size() > 0){
            this.connect();
            this.geofencesPending = true;
        }
    }

    private void connect(){
        GoogleApiClient client = this.getClient();
        // connect returns at once; onConnected or onConnectionFailed follows through the client's
        // callbacks.
        client.connect();
    }

    /**
     * Builds the client once and caches it, with this object registered for both callback
     * interfaces. onConnectionSuspended clears the cache, so the next call builds a new client.
     */
    private GoogleApiClient getClient(){
        if(this.apiClient == null){
            this.apiClient = new GoogleApiClient.Builder(this.context)
                    .addApi(com.google.android.gms.location.LocationServices.API)
                    .addConnectionCallbacks((ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((OnConnectionFailedListener) this)
                    .build();
            return this.apiClient;
        }else{
            return this.apiClient;
        }
    }

    /**
     * Runs from the onConnected callback, after the client exists, so apiClient is set here.
     */
    private void registerGeofences(){

        this.pendingIntent = getPendingIntent();

        if(this.geofences.size() > 50){
            Log.w(logTag, "Trying to add too many geofences, limiting to 50");
            // getLastLocation can return null when no fix is cached, and the branch below handles
            // that case.
            Location location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
            if(location != null){
                Log.w(logTag, "Sorting to nearest 50");
                // Sorts in place, nearest first. With 60 entries, the 50 closest survive the cut
                // below.
                Collections.sort(this.geofences, new DistanceComparator(this, location));
            } else {
                Log.w(logTag, "Location was null, Limiting to first 50");
            }

            //clamp the geofences to no longer than 50
            int maxCount = this.geofences.size() >= 50 ? 50 : this.geofences.size();
            // A copy of the first entries of the sorted list. The result callback reports this field,
            // so it shows the clamped batch.
            this.geofences = new ArrayList<GeoNotification>(this.geofences.subList(0, maxCount));

        }

        // Converted after clamping, so only the kept entries are submitted.
        List<Geofence> clampedGeoList = new ArrayList<Geofence>();
        for(GeoNotification notification : this.geofences){
            clampedGeoList.add(notification.toGeofence());
        }

        //register to geofences
        if (this.geofences != null && !this.geofences.isEmpty()) {
            // The result arrives asynchronously in GeofenceResultCallback, which calls
            // broadcastResult and so disconnects.
            com.google.android.gms.location.LocationServices.GeofencingApi.addGeofences(this.apiClient, clampedGeoList,
                    pendingIntent).setResultCallback(new GeofenceResultCallback(this));
        } else {
            // There is nothing to register, so the connection is released at once and the pending
            // flag is cleared.
            this.disconnect();
        }
    }

    /**
     * Builds the message from a string resource formatted with the list, and with the status too
     * on failure. It then broadcasts within the app and disconnects.
     */
    public void broadcastResult(int status,List<GeoNotification> geofences){
        String message;
        Intent broadcastIntent = new Intent();
        // 0 is success; 1001 (too many geofences) sends an intent without an action
        if(status == LocationStatusCodes.SUCCESS){
            message = context.getString(StringIds.add_geofences_result_success, geofences);
            Log.d(logTag, message);
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ADDED")
                    .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", message);
        }else if(LocationStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES != status){
            message = context.getString(StringIds.add_geofences_result_failure, status, geofences);
            Log.e(logTag, message);
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ERROR")
                    .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", message);
        }
        // The broadcast goes out and the client disconnects on every status, which ends the
        // pending cycle.
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        this.disconnect();
    }

    private void disconnect(){
        // Cleared first so that a later addGeofences can start a new connection.
        this.geofencesPending = false;
        GoogleApiClient client = this.getClient();
        client.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        String str = this.context.getString(StringIds.connected);
        Log.d(logTag,str);
        // Registration needs a connected client, so it starts only from this callback.
        this.registerGeofences();
    }

    @Override
    public void onConnectionSuspended(int i) {
        this.geofencesPending = false;
        String str = this.context.getString(StringIds.disconnected);
        Log.d(logTag,str);
        // Disconnects before dropping the reference, so the old client is not left connected.
        this.apiClient.disconnect();
        this.apiClient = null;
    }

    PendingIntent getPendingIntent(){
        if(this.pendingIntent != null){
            return this.pendingIntent;
        } else {
            Intent intent = new Intent(context, ReceiveTransitionsIntentService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent for this
            // service and replaces its extras.
            return PendingIntent.getService(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Clears the pending flag so a later addGeofences can retry. When result.hasResolution() is true, only a
     * log line is written; otherwise result.getErrorCode() goes out as the error code.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        this.geofencesPending = false;
        if(result.hasResolution()){
            Log.e(logTag, "onConnectionFailed...!");
        }
        else{
            Intent errorIntent = new Intent("com.example.android.geofence.ACTION_CONNECTION_ERROR");
            errorIntent.addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_CONNECTION_ERROR_CODE",result.getErrorCode());
            // Broadcast the error *locally* to other components in this app.
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(errorIntent);
        }
    }
}
