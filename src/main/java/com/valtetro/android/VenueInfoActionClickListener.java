/*
 * Passes the venue info activity to its sessionStore's prepare method when the action control is
 * tapped.
 */
package com.valtetro.android;

import android.view.View;

class VenueInfoActionClickListener implements View.OnClickListener {
    final VenueInfoActivity activity;

    VenueInfoActionClickListener(VenueInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.sessionStore.prepare(this.activity);
    }
}
