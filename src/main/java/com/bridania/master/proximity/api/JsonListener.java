package com.bridania.master.proximity.api;

import org.json.JSONObject;

/**
 * Receives the outcome of a proximity server call on the main thread. On an error the status is
 * the HTTP status (or 0 without a response) and errorResponse the body as JSON, or null.
 */
public interface JsonListener {

    void onSuccess(JSONObject json);

    void onError(int statusCode, String rawJsonResponse, JSONObject errorResponse);
}
