/*
 * Turns every Retrofit failure into a single handleError call carrying a message and a flag, while
 * subclasses still supply success. A network failure gives a fixed text with the flag set. A reply
 * with a body gives the server's error text.
 */
package com.valtetro.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public abstract class ErrorCallback<T> implements Callback<T> {

    public abstract void handleError(String msg, boolean isInternetConnectionError);

    @Override
    public void failure(RetrofitError error) {
        String responseBody;
        String errorMessage = null;
        boolean isInternetConnectionError = false;
        if (error.isNetworkError()) {
            errorMessage = "Cannot connect to internet";
            isInternetConnectionError = true;
        } else if (error.getResponse() != null && error.getResponse().getBody() != null) {
            // The server reports failures as a JSON object with an "error" field.
            try {
                // The cast relies on the body being a byte array, which BufferingClient supplies.
                // A reply that is not a JSON object, or that has no "error" string, leaves the
                // message null.
                responseBody = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
                errorMessage = new JSONObject(responseBody).getString("error");
                isInternetConnectionError = false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        handleError(errorMessage, isInternetConnectionError);
    }
}
