/*
 * Volley error listener that logs the error message under UserApi2's tag and calls the callback's
 * onFailure; registerPushDevice pairs it with its PUT request.
 */
package com.bridania.master.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

final class LoginErrorListener implements Response.ErrorListener {
    final Callback2 callback;

    LoginErrorListener( Callback2 callback ) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse( VolleyError error ) {
        VolleyLog.d( UserApi2.LOG_TAG, "Error: " + error.getMessage() );
        callback.onFailure();
    }
}
