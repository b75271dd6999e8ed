/*
 * Tap handler that passes the activity to sessionStore.prepare.
 */
package com.valtetro.android;

import android.view.View;

class HomeOptionClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeOptionClickListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sessionStore.prepare(this.activity);
    }
}
