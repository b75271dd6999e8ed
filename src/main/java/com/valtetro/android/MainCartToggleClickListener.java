/*
 * Toggles the sliding menu open or closed each time the bound view is clicked.
 */
package com.valtetro.android;

import android.view.View;

class MainCartToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCartToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSlidingMenu().toggle();
    }
}
