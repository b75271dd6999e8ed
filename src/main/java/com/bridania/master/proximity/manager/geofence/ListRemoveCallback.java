/*
 * Passes the status code of a removal by request-id list back to GeofenceClient, together with the
 * client's requestIds as they are when the result arrives, so the client can broadcast the outcome
 * and disconnect.
 */
package com.bridania.master.proximity.manager.geofence;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class ListRemoveCallback implements ResultCallback<Status>
{
    final GeofenceClient owner;

    ListRemoveCallback(GeofenceClient owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(Status status)
    {
        owner.onRemoveIdsResult(status.getStatusCode(), owner.requestIds);
    }
}
