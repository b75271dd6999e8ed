/*
 * On click, asks the main activity's sessionStore to prepare, passing that activity itself.
 */
package com.valtetro.android;

import android.view.View;

class MainPrimaryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPrimaryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sessionStore.prepare(activity);
    }
}
