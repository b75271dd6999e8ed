package com.bridania.master.geofence;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.x;

class RemoveByIntentCallback
        implements x<Status> {

    final GeofenceRemover owner;

    RemoveByIntentCallback(GeofenceRemover geofenceRemover) {
        this.owner = geofenceRemover;
    }

    @Override
    public void a(Status status) {
        // Reads owner.removeIntent when the result arrives, not when this callback was created.
        this.owner.onRemoveByIntentResult(
                status.f(),
                this.owner.removeIntent);
    }
}
