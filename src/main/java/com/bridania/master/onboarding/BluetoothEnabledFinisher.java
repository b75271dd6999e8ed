/*
 * Posted by the enable click without waiting for Bluetooth: saves proximity as enabled, logs
 * proximity analytics, then tells the fragment's listener setup is complete.
 */
package com.bridania.master.onboarding;

import com.bridania.master.settings.AppSettings;

class BluetoothEnabledFinisher implements Runnable {

    final BluetoothEnableClickListener clickListener;

    BluetoothEnabledFinisher(BluetoothEnableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        AppSettings.getInstance().setProximityEnabled(true);

        clickListener.fragment.logProximityAnalytics();
        clickListener.fragment.listener.onSetupComplete();
    }
}
