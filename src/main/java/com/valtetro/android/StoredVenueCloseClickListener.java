/*
 * Finishes the stored venue, vendor and seat screen when its close control is tapped.
 */
package com.valtetro.android;

import android.view.View;

class StoredVenueCloseClickListener implements View.OnClickListener {
    final StoredVenueVendorSeatActivity activity;

    StoredVenueCloseClickListener(StoredVenueVendorSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
