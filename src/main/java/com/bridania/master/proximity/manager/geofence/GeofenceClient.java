package com.bridania.master.proximity.manager.geofence;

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
import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * Connects to Location Services to remove geofences, either by PendingIntent or by request ids.
 *
 * <b>Note:</b> Uses Google Play services, which must be installed and enabled on the device
 * for this class's methods to succeed.
 */
class GeofenceClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{

    private static final String TAG = GeofenceClient.class.getSimpleName();
    private Context context;

    // Holds the location client
    private GoogleApiClient googleApiClient;

    // Holds the PendingIntent, which is used to remove all of the geofences in the current list
    PendingIntent pendingIntent;

    // A list of IDs to be used as input in calls to removeGeofences()
    List<String> requestIds;

    // Whether geofences are removed by PendingIntent or by id list
    private GeofenceRequestType requestType;

    private boolean inProgress;

    public GeofenceClient(Context context)
    {
        this.context = context;

        this.requestIds = null;
        this.googleApiClient = null;

        this.inProgress = false;
    }

    /**
     * Throws while inProgress is set. requestType and pendingIntent are set before connecting
     * because onConnected reads them.
     */
    public void addGeofences(PendingIntent intent)
    {
        if (inProgress)
        {
            throw new UnsupportedOperationException();
        }

        requestType = GeofenceRequestType.INTENT;
        pendingIntent = intent;
        // A client that is still connected from an earlier request takes this one at once.
        if (getClient().isConnected())
        {
            executeRequest();
        }
        else
        {
            connect();
        }
    }

    /**
     * requestType must be set, since switching on a null enum throws NullPointerException. The
     * LIST branch needs requestIds, which starts out null.
     */
    private void executeRequest()
    {
        switch (requestType)
        {
            case INTENT:
            {
                LocationServices.GeofencingApi.removeGeofences(googleApiClient, pendingIntent)
                        .setResultCallback(new PendingRemoveCallback(this));
                break;
            }
            case LIST:
            {
                LocationServices.GeofencingApi.removeGeofences(googleApiClient, requestIds)
                        .setResultCallback(new ListRemoveCallback(this));
                break;
            }
        }
    }

    /**
     * Method to connect to Location Services
     */
    private void connect()
    {
        getClient().connect();
    }

    private GoogleApiClient getClient()
    {
        // Built once and reused. onConnectionSuspended clears it, so the next call builds a fresh
        // client.
        if (googleApiClient == null)
        {
            googleApiClient = new GoogleApiClient.Builder(context)
                                    .addApi(LocationServices.API)
                                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks)this)
                                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener)this).build();
        }

        return googleApiClient;
    }

    public void onRemoveIntentResult(int status, PendingIntent intent)
    {
        final Intent broadcastIntent = new Intent();
        // 0 is the Play services success status code.
        if (0 == status)
        {
            Log.d(TAG, context.getString(StringIds.remove_geofences_intent_success));

            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_DELETED")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", context.getString(StringIds.remove_geofences_intent_success));

        }
        else
        {
            Log.e(TAG, context.getString(StringIds.remove_geofences_intent_failure, status));

            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ERROR")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", context.getString(StringIds.remove_geofences_intent_failure, status));
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);

        // Disconnect the location client
        disconnect();
    }

    public void onRemoveIdsResult(int status, List<String> ids)
    {
        final Intent broadcastIntent = new Intent();
        if (0 == status)
        {
            String msg = context.getString(StringIds.remove_geofences_id_success, ids);
            Log.d(TAG, msg);

            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_DELETED")
                    .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", msg);
        }
        else
        {
            String msg = context.getString(StringIds.remove_geofences_id_failure, status, ids);
            Log.e(TAG, msg);

            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ERROR")
                    .addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", msg);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);

        // Disconnect the location client
        disconnect();
    }

    private void disconnect()
    {
        inProgress = false;
        getClient().disconnect();
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // Removal is sent only once the connection is up.
        Log.d(TAG, context.getString(StringIds.connected));
        executeRequest();
    }


    /*
    * Called by Location Services if the connection to the
    * location client drops.
    */
    @Override
    public void onConnectionSuspended(int i)
    {
        inProgress = false;

        Log.d(TAG, context.getString(StringIds.disconnected));

        // Cleared so the next connect builds a new client.
        googleApiClient.disconnect();
        googleApiClient = null;
    }

    /*
 * Called by Location Services if the attempt to
 * Location Services fails.
 */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // Turn off the request flag
        inProgress = false;

        /*
         * If the error has a resolution, start a Google Play services
         * activity to resolve it.
         */
        if (connectionResult.hasResolution() && context instanceof Activity)
        {
            try
            {
                // Only an Activity can start the resolution.
                connectionResult.startResolutionForResult((Activity) context, 9000);
            }
            catch (IntentSender.SendIntentException e)
            {
                e.printStackTrace();
            }
        }
        else
        {

            // Broadcast the error *locally* to other components in this app
            final Intent broadcastIntent = new Intent("com.example.android.geofence.ACTION_CONNECTION_ERROR");

            broadcastIntent.addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES").putExtra("com.example.android.geofence.EXTRA_CONNECTION_ERROR_CODE", connectionResult.getErrorCode());

            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        }
    }
}
