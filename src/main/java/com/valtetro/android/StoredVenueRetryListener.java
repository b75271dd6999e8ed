/*
 * Reloads the venue when a retry dialog button is pressed; the button index is not checked.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class StoredVenueRetryListener implements DialogInterface.OnClickListener {
    final StoredVenueVendorCallback callback;

    StoredVenueRetryListener(StoredVenueVendorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.loadVenue();
    }
}
