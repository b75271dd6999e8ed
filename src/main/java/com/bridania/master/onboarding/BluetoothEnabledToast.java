/*
 * Shows the short Bluetooth-enabled toast on the UI thread once the waiter has seen Bluetooth turn
 * on.
 */
package com.bridania.master.onboarding;

import android.widget.Toast;

import com.bridania.master.StringIds;

class BluetoothEnabledToast implements Runnable {

    final BluetoothEnableWaiter waiter;

    BluetoothEnabledToast(BluetoothEnableWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        // The wait can outlast the fragment, so nothing is shown once it is detached or has lost
        // its activity.
        if (!waiter.clickListener.fragment.isAdded()
                || waiter.clickListener.fragment.getActivity() == null) {
            return;
        }
        Toast.makeText(waiter.clickListener.fragment.getActivity(),
                       waiter.clickListener.fragment
                               .getString(StringIds.onsite_bluetooth_enabled),
                       Toast.LENGTH_SHORT).show();
    }
}
