/*
 * On a tap of the share control, hands the venue info activity to its settingsStore's attach
 * method.
 */
package com.valtetro.android;

import android.view.View;

class VenueInfoShareClickListener implements View.OnClickListener {
    final VenueInfoActivity activity;

    VenueInfoShareClickListener(final VenueInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.settingsStore.attach(this.activity);
    }
}
