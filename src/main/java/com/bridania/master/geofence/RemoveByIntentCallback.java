/*
 * Relays the result of a remove-by-PendingIntent request to its GeofenceRemover. It passes the
 * status code and the remover's current removeIntent to onRemoveByIntentResult, which broadcasts
 * the outcome and finishes the request.
 */
package com.bridania.master.geofence;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;

class RemoveByIntentCallback
        implements ResultCallback<Status> {

    final GeofenceRemover owner;

    RemoveByIntentCallback(GeofenceRemover geofenceRemover) {
        this.owner = geofenceRemover;
    }

    @Override
    public void onResult(Status status) {
        this.owner.onRemoveByIntentResult(
                status.getStatusCode(),
                this.owner.removeIntent);
    }
}
