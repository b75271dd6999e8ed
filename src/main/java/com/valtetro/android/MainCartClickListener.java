/*
 * Opens the cart side menu from the main screen. If a cart fragment was added under its class name
 * tag, its login buttons and Amex label are refreshed first.
 */
package com.valtetro.android;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valtetro.android.fragments.CartFragment;

class MainCartClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Pull the cart fragment
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(CartFragment.class.getSimpleName());

        // When no cart fragment is found, the refresh is skipped but the menu still opens, with
        // animation.
        if(fragment != null) {
            ((CartFragment) fragment).updateLoginButtons();
            ((CartFragment) fragment).updateAmexLabel();
        }

        //Show the cart
        activity.getSlidingMenu().toggle(true);
    }
}
