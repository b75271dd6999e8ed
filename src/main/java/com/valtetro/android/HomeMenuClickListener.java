/*
 * Opens or closes the sliding menu on each tap.
 */
package com.valtetro.android;

import android.view.View;

class HomeMenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeMenuClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.getSlidingMenu().toggle();
    }
}
