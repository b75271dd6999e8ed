/*
 * Reports the result of starting beacon advertising. On failure it shows OFF and clears the saved
 * is_beacon_advertising flag. On start it clears first_time, sets that flag and shows ON.
 * BeaconToggleClickListener reads the same flag to choose stop or start.
 */
package com.valtetro.android;

import android.util.Log;
import android.widget.TextView;

class BeaconAdvertiseCallback2 implements BeaconStartListener {
    final MenuBaseActivity activity;

    BeaconAdvertiseCallback2(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode) {
        Log.d("MenuBase", "*****failed to advertised");
        ((TextView) activity.findViewById(R.id.beacons_status))
                .setText("OFF");
        PreferenceHelper.putBoolean(activity,
                "is_beacon_advertising", false);
    }

    @Override
    public void onStarted() {
        Log.d("MenuBase", "*****started advertising");
        // first_time is cleared only after a successful start, never on failure.
        PreferenceHelper.putBoolean(activity, "first_time", false);

        PreferenceHelper.putBoolean(activity,
                "is_beacon_advertising", true);
        ((TextView) activity.findViewById(R.id.beacons_status))
                .setText("ON");
    }
}
