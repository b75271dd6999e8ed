/*
 * When the venue retry dialog is cancelled, closes the stored-venue screen reached through the
 * callback that built the dialog.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class StoredVenueCancelListener implements DialogInterface.OnCancelListener {
    final StoredVenueVendorCallback callback;

    StoredVenueCancelListener(StoredVenueVendorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.activity.finish();
    }
}
