/*
 * Stores the user and tokens from a login response through UserApi2.saveUserFromJson, then calls
 * onSuccess; Volley passes the response as Object, which is cast to JSONObject.
 */
package com.bridania.master.api;

import com.android.volley.Response;

import org.json.JSONObject;

final class LoginResponseListener implements Response.Listener {
    final Callback2 callback;

    LoginResponseListener( Callback2 callback ) {
        this.callback = callback;
    }

    @Override
    public void onResponse( Object response ) {
        onLoginResponse((JSONObject) response);
    }

    public void onLoginResponse( JSONObject response ) {
        UserApi2.saveUserFromJson(response);

        callback.onSuccess();
    }
}
