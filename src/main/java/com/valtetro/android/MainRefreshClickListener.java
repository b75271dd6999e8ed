/*
 * On click, calls onCloseRequested on the main activity and keeps no state of its own.
 */
package com.valtetro.android;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseRequested();
    }
}
