/*
 * Calls onSuccess once the push-device registration request succeeds; the response body is
 * ignored, so a null body from GzipJsonRequest still counts as success.
 */
package com.bridania.master.api;

import com.android.volley.Response;

import org.json.JSONObject;

final class PushDeviceResponseListener implements Response.Listener {
    final Callback2 callback;

    PushDeviceResponseListener( Callback2 callback ) {
        this.callback = callback;
    }

    @Override
    public void onResponse( Object response ) {
        onPushDeviceResponse((JSONObject)response);
    }

    public void onPushDeviceResponse( JSONObject response )
    {
        callback.onSuccess();
    }
}
