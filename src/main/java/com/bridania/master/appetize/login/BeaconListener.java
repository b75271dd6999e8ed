/*
 * Receives beacon start results for the logged-in screen. A successful start is logged under that
 * fragment's tag, and onFailed takes no action.
 */
package com.bridania.master.appetize.login;

import android.util.Log;

import com.valtetro.android.BeaconStartListener;

class BeaconListener implements BeaconStartListener {
    final AppetizeLoggedInFragment fragment;

    BeaconListener(AppetizeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int errorCode) {}

    @Override
    public void onStarted() {
        Log.d(AppetizeLoggedInFragment.logTag, "onStartAdvertising Called");
    }
}
