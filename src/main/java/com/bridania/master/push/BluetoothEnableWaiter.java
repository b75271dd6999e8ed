package com.bridania.master.push;

import com.bridania.master.util.BluetoothUtils;

/**
 * Waits for Bluetooth, then hands off to BluetoothEnabledNotifier.
 */
class BluetoothEnableWaiter implements Runnable{
    final BluetoothEnableListener listener;
    BluetoothEnableWaiter(BluetoothEnableListener bl){
        listener = bl;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        boolean bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        // Does not return while Bluetooth stays off.
        while(!bluetoothEnabled){
            bluetoothEnabled = BluetoothUtils.isBluetoothEnabled();
        }

        // Skipped when the fragment is no longer attached.
        if(listener.fragment.getActivity() != null){
            listener.fragment.getActivity().runOnUiThread(new BluetoothEnabledNotifier(this));
        }
    }
}
