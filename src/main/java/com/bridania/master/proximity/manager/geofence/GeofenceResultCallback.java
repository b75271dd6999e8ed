/*
 * Receives the asynchronous result of a geofence add request and passes its status code, together
 * with the registrar's current and possibly clamped list, to broadcastResult.
 */
package com.bridania.master.proximity.manager.geofence;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;

class GeofenceResultCallback implements ResultCallback<Status>
    {
        final GeofenceRegistrar registrar;

        GeofenceResultCallback(GeofenceRegistrar r)
        {
            registrar = r;
        }

        @Override
        public void onResult(Status status)
        {
            registrar.broadcastResult(status.getStatusCode(), registrar.geofences);
        }
    }
