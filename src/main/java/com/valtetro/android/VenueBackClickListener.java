package com.valtetro.android;

import android.view.View;

/**
 * This click starts a beacon payment through getBeaconPayment().
 */
class VenueBackClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueBackClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getBeaconPayment().pay();
    }
}
