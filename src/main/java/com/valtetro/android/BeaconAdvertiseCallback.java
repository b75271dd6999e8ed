/*
 * Turns the platform's advertising start result into a BeaconStartListener call. A reported
 * success becomes onStarted only if the manager's transmitter also says it has started; a failure
 * passes the platform error code on.
 */
package com.valtetro.android;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

class BeaconAdvertiseCallback extends AdvertiseCallback {

    final BeaconManager manager;
    final BeaconStartListener callback;

    BeaconAdvertiseCallback(BeaconManager beaconManager, BeaconStartListener beaconStartListener) {
        manager = beaconManager;
        callback = beaconStartListener;
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);

        // -1 marks a success report that the transmitter does not confirm.
        if (manager.transmitter != null && manager.transmitter.isStarted()) {
            callback.onStarted();
        } else {
            callback.onFailed(-1);
        }
    }

    @Override
    public void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        callback.onFailed(errorCode);
    }

}
