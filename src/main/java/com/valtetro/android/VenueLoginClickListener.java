/*
 * Opens the login screen on each click without requesting a result, so the venue activity gets no
 * callback when login ends.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;

class VenueLoginClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueLoginClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, LoginActivity.class);
        activity.startActivity(in);
    }
}
