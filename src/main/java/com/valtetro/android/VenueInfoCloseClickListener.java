/*
 * Closes the venue info screen when its close control is tapped.
 */
package com.valtetro.android;

import android.view.View;

class VenueInfoCloseClickListener implements View.OnClickListener {
    final VenueInfoActivity activity;

    VenueInfoCloseClickListener(VenueInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
