/*
 * Hands the activity to its settingsStore through attach on each click, ignoring the clicked view.
 */
package com.valtetro.android;

import android.view.View;

/**
 * Shows the rating prompt.
 */
class VenueRatingClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueRatingClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingsStore.attach(activity);
    }
}
