/*
 * Waits off the main thread until Bluetooth reports enabled, then runs BluetoothEnabledNotifier on
 * the UI thread.
 */
package com.bridania.master.push;

import android.app.Activity;

import com.bridania.master.util.BluetoothUtils;

class BluetoothEnableWaiter implements Runnable{
    final BluetoothEnableListener listener;
    BluetoothEnableWaiter(BluetoothEnableListener bl){
        listener = bl;
    }

    @Override
    public void run() {
        // When posted on the main thread, it restarts itself on a new thread so the polling loop
        // cannot block the UI.
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()){
            new Thread(this).start();
            return;
        }
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        boolean bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        // Polls with no pause until BluetoothUtils reports Bluetooth enabled.
        while(!bluetoothEnabled){
            bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        }

        Activity activity = listener.fragment.getActivity();
        if(activity != null){
            activity.runOnUiThread(new BluetoothEnabledNotifier(this));
        }
    }
}
