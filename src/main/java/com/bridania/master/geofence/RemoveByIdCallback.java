package com.bridania.master.geofence;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.x;

class RemoveByIdCallback
        implements x<Status> {

    final GeofenceRemover owner;

    RemoveByIdCallback(GeofenceRemover geofenceRemover) {
        this.owner = geofenceRemover;
    }

    @Override
    public void a(Status status) {
        // Reads owner.geofenceIds when the result arrives, not at construction.
        this.owner.onRemoveByIdResult(
                status.f(),
                this.owner.geofenceIds);
    }
}
