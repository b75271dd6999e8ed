/*
 * Opens the venue again on click, the same call the detail callback makes when beacons are not
 * used.
 */
package com.valtetro.android;

import android.view.View;

class VenueRetryClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueRetryClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVenue();
    }
}
