/*
 * Switches the main screen to the MERCH_MENU tab, then calls onUserLoggedOut on the main activity.
 */
package com.valtetro.android;

import android.view.View;

class MainMerchMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMerchMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Set menu type
        activity.selectMenuTab(MenuCategory.MERCH_MENU);
        activity.onUserLoggedOut();
    }
}
