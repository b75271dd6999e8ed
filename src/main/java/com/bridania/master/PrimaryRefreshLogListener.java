/*
 * Callback2 that SplashLoadCallback hands to the anonymous-user request; each outcome only writes
 * a debug line under SplashAppActivity.logTag.
 */
package com.bridania.master;

import android.util.Log;

import com.bridania.master.api.Callback2;

class PrimaryRefreshLogListener implements Callback2 {

    final SplashLoadCallback parent;

    PrimaryRefreshLogListener(final SplashLoadCallback parent) {
    	this.parent = parent;
    }

    @Override
    public void onSuccess() {

        Log.d(SplashAppActivity.logTag, "Success!");
    }

    @Override
    public void onFailure() {

        Log.d(SplashAppActivity.logTag, "Fail");
    }
}
