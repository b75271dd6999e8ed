/*
 * Starts beacon payment only when the configuration requires login at checkout. A logged-in user
 * goes straight to the activity's user update. Otherwise the login screen opens for a result. With
 * that setting off, the click shows only a toast asking the user to log in.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valtetro.android.data.User;

class VenueBeaconPayClickListener implements View.OnClickListener {

    final EventVenueDetailActivity activity;

    VenueBeaconPayClickListener(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppetizeManager.getInstance(activity).getConfig().getShouldUseAppetizeLoginOnCheckout()) {
            if (User.isLoggedIn(activity)) {
                activity.onUserUpdated();
            } else {
                Intent in = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(in, 3001);
            }
        } else {
            Toast.makeText(activity,
                    "No user logged in. Please log in to proceed with beacon payments.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
