/*
 * Finishes the Bluetooth flow on the UI thread and confirms with a toast. With fine location
 * permission it turns on on-site push, calls BeaconManager.uploadLogs and closes the screen;
 * without it, it asks for that permission first.
 */
package com.bridania.master.push;

import android.widget.Toast;

import com.bridania.master.StringIds;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.proximity.BeaconManager;
import com.bridania.master.util.PermissionUtil;

class BluetoothEnabledNotifier implements Runnable{
    final BluetoothEnableWaiter waiter;
    BluetoothEnabledNotifier(BluetoothEnableWaiter w){
        waiter = w;
    }


    @Override
    public void run() {
        // The toast and the string lookup need an attached fragment.
        if (!waiter.listener.fragment.isAdded()) {
            return;
        }
        Toast.makeText(waiter.listener.fragment.getActivity(),waiter.listener.fragment.getString(StringIds.onsite_bluetooth_enabled),Toast.LENGTH_SHORT).show();
        if(PermissionUtil.hasFineLocationPermission(waiter.listener.fragment.getActivity())){
            //Turn on the on site push
            AppSettings.getUserSettings().setOnSitePushEnabled(true);
            BeaconManager.uploadLogs();
            waiter.listener.fragment.activityCloser.close();
        } else {//request location permissions
            // A denial is handled in the fragment's onRequestPermissionsResult.
            waiter.listener.fragment.requestLocationPermission();
        }

    }
}
