/*
 * Relays the result of a remove-by-ID request to its GeofenceRemover. It passes the status code
 * and the remover's current geofenceIds list to onRemoveByIdResult.
 */
package com.bridania.master.geofence;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;

class RemoveByIdCallback
        implements ResultCallback<Status> {

    final GeofenceRemover owner;

    RemoveByIdCallback(GeofenceRemover geofenceRemover) {
        this.owner = geofenceRemover;
    }

    @Override
    public void onResult(Status status) {
        this.owner.onRemoveByIdResult(
                status.getStatusCode(),
                this.owner.geofenceIds);
    }
}
