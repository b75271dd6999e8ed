/*
 * Retry button for the events error dialog; it starts over by asking EventFragment to request the
 * location again.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final EventsCallback parent;

    RetryClickListener(EventsCallback callback) {
        parent = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        parent.eventFragment.requestLocation();
    }
}
