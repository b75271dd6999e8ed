package com.bridania.master.api;

/**
 * Receives the outcome of a request made through UserApi2.
 */
public interface Callback2 {
    // Called when the request succeeds
    public void onSuccess();

    // Called when the request fails or no network is available
    public void onFailure();
}
