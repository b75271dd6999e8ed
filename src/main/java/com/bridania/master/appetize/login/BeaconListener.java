package com.bridania.master.appetize.login;

import android.util.Log;

import com.valtetro.android.bo;

/**
 * The int-argument method discards its value. The no-argument one only writes a debug log.
 */
class BeaconListener implements bo {
    final AppetizeLoggedInFragment fragment;

    BeaconListener(AppetizeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int errorCode) {}

    @Override
    public void a() {
        Log.d(AppetizeLoggedInFragment.logTag, "onStartAdvertising Called");
    }
}
