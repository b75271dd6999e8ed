/*
 * Result handler for ProximityApi.postLogs. Success and failure are only written to the log; this
 * callback neither retries nor stores the posted data.
 */
package com.bridania.master.proximity;

import android.util.Log;

import com.bridania.master.proximity.api.JsonListener;

import org.json.JSONObject;

class LogPostCallback implements JsonListener {

    final BeaconManager beaconManager;
    
    LogPostCallback(BeaconManager beaconManager) {
        this.beaconManager = beaconManager;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Log.e(BeaconManager.TAG, "Posted Proximity logs");

    }

    @Override
    public void onError(int statusCode, String rawJsonResponse, JSONObject errorResponse) {
        Log.e(BeaconManager.TAG, "Error Posting Proximity logs. statusCode=" + statusCode);
        Log.e(BeaconManager.TAG, "Error response body: " + rawJsonResponse);
        // String.valueOf prints "null" when no parsed error JSON is present.
        Log.e(BeaconManager.TAG, "Error response JSON: " + String.valueOf(errorResponse));
    }
}
