/*
 * Handles the positive button of the Bluetooth prompt: it asks the adapter to turn on and
 * dismisses the dialog. After 500 ms it runs BluetoothEnableWaiter, which waits for Bluetooth to
 * come on.
 */
package com.bridania.master.push;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Handler;

class BluetoothEnableListener implements DialogInterface.OnClickListener{
    final PushTagSelectionFragment fragment;
    BluetoothEnableListener(PushTagSelectionFragment f){
        fragment = f;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        BluetoothAdapter.getDefaultAdapter().enable();

        Runnable turnOnListener = new BluetoothEnableWaiter(this);
        dialog.dismiss();

        Handler handler = new Handler();
        handler.postDelayed(turnOnListener,500);
    }
}
