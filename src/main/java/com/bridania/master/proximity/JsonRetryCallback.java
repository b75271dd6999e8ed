/*
 * Handles ProximityParseTask's retry request by starting a new LogUploadTask instead of fetching
 * again.
 */
package com.bridania.master.proximity;

class JsonRetryCallback implements RetryListener {

    final ProximityJsonCallback jsonCallback;
    
    JsonRetryCallback(ProximityJsonCallback proximityJsonCallback) {
        jsonCallback = proximityJsonCallback;
    }

    @Override
    public void onRetry() {
        new LogUploadTask().execute();
    }

}
