/*
 * Click handler that closes the beacon info screen by finishing the activity it was built with.
 */
package com.valtetro.android;

import android.view.View;

class BeaconInfoCloseListener implements View.OnClickListener {

    final BeaconInfoActivity activity;

    BeaconInfoCloseListener(BeaconInfoActivity beaconInfoActivity) {
        activity = beaconInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
