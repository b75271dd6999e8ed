/*
 * Handles the reply to the stored-venue screen's venue request. A successful reply dismisses the
 * progress dialog, stores the venue on the activity and in saved data, then lets the activity lock
 * its orientation. A failure dismisses the dialog and shows a retry dialog. Retrying reloads the
 * venue; cancelling closes the screen.
 */
package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.data.Venue;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class StoredVenueVendorCallback extends ErrorCallback {
    final StoredVenueVendorSeatActivity activity;
    final Dialog dialog;

    StoredVenueVendorCallback(StoredVenueVendorSeatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void success(Object venue, Response response) {
        showVenue((Venue) venue, response);
    }

    @Override
    public void handleError(String error, boolean connectionError) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        DialogHelper.showRetryDialog(activity, error, new StoredVenueRetryListener(this), new StoredVenueCancelListener(this));
    }

    public void showVenue(Venue venue, Response response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.venue = venue;
        AppHelper.saveVenue(activity, activity.venue);
        activity.lockOrientationIfNeeded();
    }
}
