package com.bridania.master.geofence;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Passes the result of an add request back to its GeofenceAdder.
 */
class AddByIntentCallback
        implements ResultCallback<Status> {

    final GeofenceAdder owner;

    AddByIntentCallback(GeofenceAdder owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Status status) {
        // Reads owner.geofences when the result arrives, so it reports the list as trimmed to 50.
        this.owner.onAddResult(
                status.getStatusCode(),
                this.owner.geofences);
    }
}
