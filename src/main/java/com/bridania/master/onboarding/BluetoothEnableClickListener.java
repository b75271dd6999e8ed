package com.bridania.master.onboarding;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Dialog button that turns Bluetooth on and waits for it on a background thread. The finisher is
 * posted with no delay, so it does not wait for Bluetooth.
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

        new Thread(bluetoothEnableWaiter).start();
        toastHandler.post(new BluetoothEnabledFinisher(this));
    }
}
