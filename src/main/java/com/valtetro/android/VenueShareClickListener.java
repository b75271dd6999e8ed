/*
 * Makes the same settingsStore attach call as the rating listener, so both clicks run identical
 * code.
 */
package com.valtetro.android;

import android.view.View;

class VenueShareClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueShareClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingsStore.attach(activity);
    }
}
