/*
 * Maps app-wide broadcasts onto a menu-based activity by action string. Login reloads the user and
 * refreshes the session store. Logout clears the user and dismisses the session store. Both store
 * calls are skipped when there is no store. user_updated rebuilds the user and reloads the cart
 * fragment's copy. The two advertise actions set the beacons status label to ON or OFF. Other
 * actions are ignored.
 */
package com.valtetro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valtetro.android.data.User;
import com.valtetro.android.fragments.CartFragment;

class MenuBroadcastReceiver extends BroadcastReceiver {

    final MenuBaseActivity activity;

    MenuBroadcastReceiver(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action matches no branch, because each comparison calls equals on the constant
        // and not on the action.
        String action = intent.getAction();
        if ("com.appetizeapp.android.login".equals(action)) {
            // Reloads the user and the cart's user; only the app's own left menu has the login rows.
            activity.onUserChanged();
            // sessionStore may be null. Its hook is then skipped.
            if(activity.sessionStore != null) {
                activity.sessionStore.refresh(activity);
            }
        } else if ("com.appetizeapp.android.logout".equals(action)) {
            activity.clearUserOnLogout();
            if(activity.sessionStore != null) {
                activity.sessionStore.dismiss(activity);
            }
        } else if ("com.appetizeapp.android.user_updated".equals(action)) {
            // A fresh User is built from the activity, so the updated data is picked up from where
            // User reads it.
            activity.user = new User(activity);
            // The cart fragment is found by its class's simple name as tag, so it reloads only if
            // it was added under that tag.
            Fragment cartFragment = activity.getSupportFragmentManager()
                    .findFragmentByTag(CartFragment.class.getSimpleName());
            if (cartFragment != null) {
                ((CartFragment) cartFragment).reloadUser();
            }
        } else if ("com.appetizeapp.android.stop_advertise".equals(action)) {
            ((TextView) activity.findViewById(R.id.beacons_status)).setText("OFF");
        } else if ("com.appetizeapp.android.start_advertise".equals(action)) {
            ((TextView) activity.findViewById(R.id.beacons_status)).setText("ON");
        }
    }
}
