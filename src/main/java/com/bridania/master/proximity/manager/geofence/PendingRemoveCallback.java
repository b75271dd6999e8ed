/*
 * Passes the status code of a removal by PendingIntent back to GeofenceClient, together with the
 * client's current pendingIntent, so the client can broadcast the outcome and disconnect.
 */
package com.bridania.master.proximity.manager.geofence;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class PendingRemoveCallback implements ResultCallback<Status>
{
    final GeofenceClient owner;

    PendingRemoveCallback(GeofenceClient owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(Status status)
    {
        owner.onRemoveIntentResult(status.getStatusCode(), owner.pendingIntent);
    }
}
