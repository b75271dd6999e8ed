/*
 * When the sliding menu closes, finds the cart fragment by its simple class name tag and cancels
 * its editing, so the cart is not left mid-edit. If no such fragment has been added, nothing
 * happens.
 */
package com.valtetro.android;

import android.support.v4.app.Fragment;

import com.valtetro.android.fragments.CartFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuBaseCartListener implements SlidingMenu.OnCloseListener {
    final MenuBaseActivity activity;

    MenuBaseCartListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        //Try to find the cart fragment
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(CartFragment.class.getSimpleName());

        //If there is one, cancel its editing
        if(fragment != null)
            ((CartFragment) fragment).cancelEditing();
    }
}
