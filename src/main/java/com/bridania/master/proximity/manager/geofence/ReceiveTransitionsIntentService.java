package com.bridania.master.proximity.manager.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.bridania.master.StringIds;
import com.bridania.master.proximity.BeaconManager;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Handles geofence transition intents on the IntentService worker thread. It forwards enter and
 * exit to the ProximityManager and broadcasts errors locally.
 */
public class ReceiveTransitionsIntentService extends IntentService
{

    private static final String TAG = ReceiveTransitionsIntentService.class.getSimpleName();

    public ReceiveTransitionsIntentService()
    {
        super(ReceiveTransitionsIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Create a local broadcast Intent.
        final Intent broadcastIntent = new Intent();

        // Give it the category for all intents sent by the Intent Service.
        broadcastIntent.addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES");

        // First check for errors
        final GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // On error nothing is forwarded to the ProximityManager; only a local broadcast is sent.
        if (geofencingEvent.hasError())
        {
            // Turn the error code into a message
            final String errorMessage = ConnectionErrorMessages.getErrorString(this, geofencingEvent.getErrorCode());

            // Log the error
            Log.e(TAG, getString(StringIds.geofence_transition_error_detail) + errorMessage);

            // Set the action, extras, and broadcast status for the error case.
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ERROR").putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", errorMessage);

            // Broadcast the error *locally* to other components in this app
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

            // If there's no error, get the transition type and report it
        }
        else
        {
            // Get the type of transition (entry or exit)
            final int transitionType = geofencingEvent.getGeofenceTransition();

            // Test that a valid transition was reported
            if ((transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) || (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT))
            {
                final List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // Get the transition details as a String.
                String[] geofenceTransitionesIds = new String[triggeringGeofences.size()];

                // An empty list gives an empty array, so nothing is reported and the joined id
                // string is empty.
                for (int index = 0; index < triggeringGeofences.size(); index++)
                {
                    // GeoNotification.toGeofence sets the request id to its numeric id as a
                    // decimal string, e.g. 42 becomes "42".
                    geofenceTransitionesIds[index] = triggeringGeofences.get(index).getRequestId();
                }
                // Join the geofence ids with the separator.
                final String geofenceTransitionIdsStr = TextUtils.join(GeofenceConstants.SEPARATOR, geofenceTransitionesIds);

                // Report each triggered geofence and log the transition details.
                final String transitionString = getTransitionString(transitionType);
                BeaconManager proximityManager = BeaconManager.getInstance();
                // Without a ProximityManager instance the transition is only logged, not
                // delivered.
                if (proximityManager != null)
                {
                    for (String geofenceId : geofenceTransitionesIds)
                    {
                        // One call per fence in the event, in list order. Geofences always pass 0
                        // as the third argument.
                        proximityManager.onRuleTriggered(geofenceId, transitionType == Geofence.GEOFENCE_TRANSITION_ENTER, 0);
                    }
                }

                Log.d(TAG, getString(StringIds.geofence_transition_notification_title, transitionString, geofenceTransitionIdsStr));
                Log.d(TAG, getString(StringIds.geofence_transition_notification_text));

                // An invalid transition was reported
            }
            else
            {
                // Always log as an error.
                Log.e(TAG, getString(StringIds.geofence_transition_invalid_type, Integer.valueOf(transitionType)));
            }
        }
    }

    // Create a string depending on the transition type
    private String getTransitionString(int transitionType)
    {
        switch(transitionType)
        {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return getString(StringIds.geofence_transition_entered);
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return getString(StringIds.geofence_transition_exited);
            default:
                // Only reached for types other than enter and exit, which onHandleIntent already
                // filters out before calling this.
                return getString(StringIds.geofence_transition_unknown);
        }
    }
}
