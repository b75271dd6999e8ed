/*
 * Handles the reply to the venue list's request for one venue and routes the user onward. An
 * info-only venue in the flagship app opens the info screen. An open venue with vendors is saved
 * and opens the detail screen. Any other venue shows a closed notice, and a null venue shows an
 * error message. A failed request falls back to offline mode when an offline item for venueId is
 * valid. Otherwise it shows an error dialog whose listener retries that venueId or closes the
 * list.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.valtetro.android.data.Venue;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class VenueCallback extends ErrorCallback {
    final VenuesActivity activity;
    final Dialog dialog;
    final long venueId;

    VenueCallback(VenuesActivity activity, Dialog dialog, long venueId) {
        this.activity = activity;
        this.dialog = dialog;
        this.venueId = venueId;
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

        if (AppetizeManager.getInstance(activity).isOfflineItemValid(venueId)) {
            AppetizeManager.getInstance(activity).openOfflineMode(activity);
            activity.finish();
        } else {
            AppHelper.showErrorDialog(error, activity, new VenueRetryListener(this));
        }
    }

    public void showVenue(Venue venue, Response response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        Intent intent;
        if (venue != null) {
            if (venue.isInfoOnly() && AppHelper.isFlagshipApp(activity)) {
                intent = new Intent(activity, VenueInfoActivity.class);
                intent.putExtra("stadium", venue);
                activity.startActivity(intent);
            } else if (venue.getStatus() == 1 && venue.getVendorCount() > 0) {
                AppHelper.saveVenue(activity, venue);
                intent = new Intent(activity, EventVenueDetailActivity.class);
                intent.putExtra("stadium", venue);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.closed, venue.getName()), Toast.LENGTH_SHORT).show();
            }
        } else {
            AppHelper.showMessageDialog("Error during retrieving data from server. Please try again", activity);
            return;
        }

        // The list closes on every other outcome, including the closed notice; it stays open for the error message.
        activity.finish();
    }
}
