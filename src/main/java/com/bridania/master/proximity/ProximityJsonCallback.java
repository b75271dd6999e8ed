/*
 * Handles the proximity data fetch. A JSON response is parsed in a ProximityParseTask. Any error,
 * including a 304 per the log text, starts a log upload instead.
 */
package com.bridania.master.proximity;

import android.util.Log;

import com.bridania.master.proximity.api.JsonListener;

import org.json.JSONObject;

final class ProximityJsonCallback implements JsonListener {

    @Override
    public void onSuccess(JSONObject json) {
        Log.e(BeaconManager.TAG, "Retrieved Proximity JSON");

        new ProximityParseTask(json, new JsonRetryCallback(this)).execute();
    }

    @Override
    public void onError(int statusCode, String rawJsonResponse, JSONObject errorResponse) {
        Log.e(BeaconManager.TAG, "Error Retrieving Proximity JSON or response was a 304");
        new LogUploadTask().execute();
    }
}
