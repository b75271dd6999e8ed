/*
 * Listens for the checkout-complete broadcast and returns the main activity to its starting menu,
 * first sliding the menu back to the content if it is open. Any other action is ignored.
 */
package com.valtetro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CheckoutCompleteReceiver extends BroadcastReceiver {
    final MainActivity activity;

    CheckoutCompleteReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.appetizeapp.android.checkout_complete".equals(intent.getAction())) {
            if(activity.getSlidingMenu().isMenuShowing()) {
                activity.getSlidingMenu().showContent(true);
            }

            //Show the menu
            activity.showStartingMenu(activity.items);
        }
    }
}
