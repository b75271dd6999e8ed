/*
 * Receives the beacon start result for the beacon info screen and only logs it, as a debug line,
 * when the configuration's login-on-checkout flag is set.
 */
package com.valtetro.android;

import android.util.Log;

class BeaconInfoStartCallback implements BeaconStartListener {

    final BeaconInfoActivity activity;

    BeaconInfoStartCallback(BeaconInfoActivity beaconInfoActivity) {
        activity = beaconInfoActivity;
    }

    @Override
    public void onFailed(int errorCode) {
        // The error code is not used; every failure logs the same message.
        if (AppetizeManager.getInstance(activity).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
            Log.d("APPETIZE_SDK_LOG", "Failed to start beacons.Please try again.");
        }
    }

    @Override
    public void onStarted() {
        if (AppetizeManager.getInstance(activity).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
            Log.d("APPETIZE_SDK_LOG", "Beacons are enabled now");
        }
    }

}
