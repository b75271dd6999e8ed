/*
 * Polls Bluetooth state on a background-priority thread until it reports enabled, then posts the
 * enabled toast to the fragment's activity on the UI thread, skipping it when the fragment has no
 * activity.
 */
package com.bridania.master.onboarding;

import android.app.Activity;

import com.bridania.master.util.BluetoothUtils;

class BluetoothEnableWaiter implements Runnable {

    final BluetoothEnableClickListener clickListener;

    BluetoothEnableWaiter(BluetoothEnableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority
                (android.os.Process.THREAD_PRIORITY_BACKGROUND);

        boolean stop = BluetoothUtils.isBluetoothEnabled();
        // Re-checks with no pause between reads; the loop ends only once Bluetooth reports
        // enabled.
        while (!stop) {
            stop = BluetoothUtils.isBluetoothEnabled();
        }

        Activity activity = clickListener.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread
                    (new BluetoothEnabledToast(this));
        }
    }
}
