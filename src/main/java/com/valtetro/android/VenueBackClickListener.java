/*
 * Toggles the detail activity's sliding menu each time the view is clicked; the clicked view
 * itself is ignored.
 */
package com.valtetro.android;

import android.view.View;

/**
 * This click starts a beacon payment through getSlidingMenu().
 */
class VenueBackClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueBackClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSlidingMenu().toggle();
    }
}
