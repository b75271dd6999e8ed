/*
 * Switches the main screen to the food menu tab, then calls openSupport on the main activity.
 */
package com.valtetro.android;

import android.view.View;

class MainFoodMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainFoodMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Set category
        activity.selectMenuTab(MenuCategory.FOOD_MENU);

        activity.openSupport();
    }
}
