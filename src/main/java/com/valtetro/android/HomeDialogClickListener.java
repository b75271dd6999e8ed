/*
 * Tap handler that passes the activity to settingsStore.attach.
 */
package com.valtetro.android;

import android.view.View;

class HomeDialogClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeDialogClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.settingsStore.attach(this.activity);
    }
}
