package com.valtetro.android;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shows the rating prompt. The cast requires EventVenueDetailActivity to be an AppCompatActivity.
 */
class VenueRatingClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueRatingClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingsStore.attach((AppCompatActivity) activity);
    }
}
