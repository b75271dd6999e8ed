/*
 * Dialog click handler that only calls the owning fragment's toggleProximity, ignoring which
 * dialog and button fired it; it does not touch Bluetooth itself.
 */
package com.bridania.master.onboarding;

import android.content.DialogInterface;

class OnsiteNotificationNegativeClickListener implements DialogInterface.OnClickListener {

    final OnsiteNotificationSetupFragment fragment;

    OnsiteNotificationNegativeClickListener(OnsiteNotificationSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int which) {
        fragment.toggleProximity();
    }
}
