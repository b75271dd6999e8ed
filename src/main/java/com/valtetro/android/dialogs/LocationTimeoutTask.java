/*
 * Timeout task run on the Timer thread; it forwards the work to the UI thread, which needs
 * finder.context to be an Activity.
 */
package com.valtetro.android.dialogs;

import android.app.Activity;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {
    final LocationFinder finder;

    LocationTimeoutTask(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public void run() {
        ((Activity) finder.context).runOnUiThread(new TimeoutUiRunnable(this));
    }
}
