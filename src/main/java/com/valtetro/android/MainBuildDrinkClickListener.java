/*
 * Switches the main screen to the build-drink menu tab, then calls onUserUpdated on the main
 * activity.
 */
package com.valtetro.android;

import android.view.View;

class MainBuildDrinkClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBuildDrinkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Change menu category
        activity.selectMenuTab(MenuCategory.BUILD_DRINK_MENU);
        activity.onUserUpdated();
    }
}
