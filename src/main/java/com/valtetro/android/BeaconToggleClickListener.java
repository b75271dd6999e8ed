/*
 * Toggles beacon advertising from the sliding menu, using the saved is_beacon_advertising flag as
 * the current state. When the flag is set, it stops advertising, clears the flag and shows OFF at
 * once. When it is clear and Bluetooth is on, it opens BeaconInfoActivity and starts advertising,
 * and BeaconAdvertiseCallback2 later sets the flag and label. The sliding menu toggles afterward
 * in every case.
 */
package com.valtetro.android;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

class BeaconToggleClickListener implements View.OnClickListener {
    final MenuBaseActivity activity;

    BeaconToggleClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        boolean flag = PreferenceHelper.getBoolean(activity, "is_beacon_advertising",
                false);

        // The flag defaults to false, so a first tap tries to start advertising. With Bluetooth
        // off, that tap only toggles the menu.
        if(flag) {
            //To STOP beacon advertisement
            BeaconManager.getInstance(activity).stopAdvertising();

            PreferenceHelper.putBoolean(activity,
                    "is_beacon_advertising", false);

            Log.d("MenuBase", "*****on toggle of: stop advertising");

            //On sucess, set the label
            ((TextView) activity.findViewById(R.id.beacons_status))
                    .setText("OFF");

        } else {
            //To START beacon advertisement
            //Check for bluetooth enablement
            if(BeaconManager.getInstance(activity).isBluetoothEnabled()) {

                if (!flag) {
                    activity.startActivity(new Intent(activity, BeaconInfoActivity.class).putExtra("advertising_started", true));
                    BeaconManager.getInstance(activity).start(new BeaconAdvertiseCallback2(activity));
                }
            }
        }
        activity.getSlidingMenu().toggle();
    }
}
