/*
 * Forwards each Retrofit log line to the Android debug log under one fixed tag.
 */
package com.valtetro.android.rest;

import android.util.Log;

import retrofit.RestAdapter;

final class LogcatLog implements RestAdapter.Log {
    @Override
    public void log(String msg) {
        Log.d("CLIENT_SDK_LOG", msg);
    }
}
