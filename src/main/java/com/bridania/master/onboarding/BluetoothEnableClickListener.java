package com.bridania.master.onboarding;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Dialog button that turns Bluetooth on and schedules a check after 500 ms. The finisher is posted
 * with no delay, so it runs before the check.
 */
class BluetoothEnableClickListener implements DialogInterface.OnClickListener {

    final OnsiteNotificationSetupFragment fragment;

    BluetoothEnableClickListener(OnsiteNotificationSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // enable only starts switching the adapter on; Bluetooth is not yet on when it returns.
        BluetoothAdapter.getDefaultAdapter().enable();

        BluetoothEnableWaiter bluetoothEnableWaiter = new BluetoothEnableWaiter(this);

        dialog.dismiss();

        Handler toastHandler = new Handler();

        toastHandler.postDelayed(bluetoothEnableWaiter, 500);
        toastHandler.post(new BluetoothEnabledFinisher(this));
    }
}
